/*
 * Builds a RecyclerView heading row that upper-cases the heading string, shows the "show all"
 * label and reports a fixed position to a ShowAllListener on tap. onCreateHolder inflates the
 * layout and caches its text views in a holder, and onBindViewHolder fills them for each item.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.util.AppUtils;

/**
 * Upper-cased list heading with a "show all" label; a click reports the position to the listener
 */
public final class HeadingMoreView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    /**
     * Shadows the base class's context field, holding the same value.
     */
    private final Context context;
    private final ShowAllListener listener;
    /**
     * Fixed at construction and reported on every click, whichever holder is tapped.
     */
    private final int position;

    public HeadingMoreView(Context context, int position, ShowAllListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.view_heading_more, parent);
        // The base bindView makes this object the root's click listener; onBindViewHolder later
        // replaces it with the show-all listener.
        super.bindView(view, parent, null);

        return new HeadingViewHolder2(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isLastItem) {
        HeadingViewHolder2 holder1 = (HeadingViewHolder2) holder;
        // The item must be a non-null String; any other type throws ClassCastException, and null
        // throws at toUpperCase.
        String heading = (String) item;

        holder1.heading.setText(AppUtils.formatHeading(context, heading.toUpperCase()));
        holder1.showAll.setVisibility(View.VISIBLE);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowAll(position);
            }
        });

    }

    private final class HeadingViewHolder2 extends RecyclerView.ViewHolder {
        final View itemView;
        final TextView heading;
        final TextView showAll;

        public HeadingViewHolder2(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.heading = (TextView) itemView.findViewById(R.id.heading);
            this.showAll = (TextView) itemView.findViewById(R.id.iv_show_all);
        }
    }

    public interface ShowAllListener {
        void onShowAll(int position);
    }
}

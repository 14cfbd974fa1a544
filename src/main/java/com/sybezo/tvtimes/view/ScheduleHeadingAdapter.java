/*
 * Supplies heading rows for a multi-type list: it inflates the schedule heading layout and shows
 * the bound object as text.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;

public final class ScheduleHeadingAdapter extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

    public ScheduleHeadingAdapter(Context context) {
        // context3 is assigned explicitly, in addition to passing the context to the superclass
        // constructor.
        super(context);this.context3 = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(final ViewGroup viewGroup, int viewType) {
        View view = super.inflate(R.layout.schedule_list_row, viewGroup);
        super.bindView(view, viewGroup, null);
        return new HeadingViewHolder2(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean isLoading) {
        final HeadingViewHolder2 viewHolder = (HeadingViewHolder2) holder;
        // The bound object must be a String; any other type fails this cast.
        String head = (String) object;
        viewHolder.heading.setText(head);
    }

    private final class HeadingViewHolder2 extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding does not repeat findViewById.
         */
        public final TextView heading;

        public HeadingViewHolder2(View itemView) {
            super(itemView);
            heading = (TextView) itemView.findViewById(R.id.heading);
        }
    }
}

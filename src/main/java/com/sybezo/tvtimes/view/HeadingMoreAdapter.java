/*
 * Renders a section heading in upper case with a visible show-all marker, and reports a tap
 * anywhere on the row to a HeadingMoreListener with the heading string. The compact flag, fixed at
 * construction, picks the padded layout variant.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.holder.HeadingViewHolder;
import com.sybezo.tvtimes.util.AppUtils;

public final class HeadingMoreAdapter extends BaseTvView
        implements MultiListInterfaces.OnRecycleViewHolderListner {
    private final Context context;
    private final HeadingMoreListener listener;
    private boolean compact;

    public HeadingMoreAdapter(Context context, HeadingMoreListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Any call to this overload turns compact mode on; the byte argument only selects the
     * overload, and its value is not read.
     */
    public HeadingMoreAdapter(Context context, HeadingMoreListener listener, byte compact) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.compact = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = compact
                ? inflate(R.layout.view_heading_more_padding, parent)
                : inflate(R.layout.view_heading_more, parent);

        bindView(v, parent, null);
        return new HeadingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object o, boolean shouldAd) {
        HeadingViewHolder headingViewHolder = (HeadingViewHolder) holder;
        // Items must be String; a null item throws at toUpperCase.
        final String heading = (String) o;

        // Uppercased with the default locale before formatting, while the listener below receives
        // the string exactly as bound.
        headingViewHolder.heading.setText(AppUtils.formatHeading(context, heading.toUpperCase()));
        headingViewHolder.showAll.setVisibility(View.VISIBLE);

        headingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeadingMore(heading);
            }
        });
    }

    public interface HeadingMoreListener {
        void onHeadingMore(final String heading);
    }
}

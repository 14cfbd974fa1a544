/*
 * Shows a bound String as the title, with a fixed subheading given at construction underneath; the
 * subheading is made visible on every bind whatever its value.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;

public final class TitleAdapter extends BaseTvView
        implements MultiListInterfaces.OnRecycleViewHolderListner {

    /**
     * Shared by every row this adapter binds; only the title varies per item.
     */
    private final String subHeading;

    public TitleAdapter(Context context, String subHeading) {
        super(context);
        this.subHeading = subHeading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.layout_title, parent);
        return new TitleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean shouldAd) {
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        // Items must be String; any other type fails this cast.
        String title = (String) object;
        viewHolder.titleView.setText(title);
        // Forced visible on every bind, even when subHeading is null or empty.
        viewHolder.subHeadingView.setVisibility(View.VISIBLE);
        viewHolder.subHeadingView.setText(subHeading);
    }

    private final class TitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView subHeadingView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subHeadingView = (TextView) itemView.findViewById(R.id.tv_sub_heading);
        }
    }
}

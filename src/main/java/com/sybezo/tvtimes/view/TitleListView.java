/*
 * Supplies RecyclerView title rows for a multi list, choosing a grid or plain layout at
 * construction. onBindViewHolder shows the title either in a given colour or as a formatted
 * heading, and reveals the sub-heading when one is set.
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
 * List title heading that gets displayed with multi list
 */
public final class TitleListView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    private final boolean useGrid;
    /**
     * A colour resource id; 0 selects the formatted-heading style instead.
     */
    private int titleColor;
    private String subHeading;

    public TitleListView(Context context, boolean useGrid) {
        super(context);
        this.useGrid = useGrid;
    }

    /**
     * This constructor gives white titles, while the other leaves titleColor at 0 and so uses the
     * heading style.
     */
    public TitleListView(Context context) {
        super(context);
        useGrid = false;
        titleColor = android.R.color.white;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view;
        if (useGrid) {
            view = super.inflate(R.layout.layout_grid_title, parent);
        } else {
            view = super.inflate(R.layout.layout_title, parent);
        }
        return new TitleViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isLastItem) {
        TitleViewHolder holder1 = (TitleViewHolder) holder;
        // The item must be a String; any other type throws ClassCastException.
        String title1 = (String) item;

        if (titleColor != 0) {

            holder1.title.setText(AppUtils.formatColoredText(this.context3, title1, titleColor));

        } else {

            holder1.title.setText(AppUtils.formatHeading(this.context3, title1));

        }

        // A null sub-heading leaves the view's visibility as the layout or an earlier bind left
        // it.
        if (this.subHeading != null) {
            holder1.subHeadingView.setVisibility(View.VISIBLE);
            holder1.subHeadingView.setText(this.subHeading);

        }

    }


    private final class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView subHeadingView;

        public TitleViewHolder(View itemView) {

            super(itemView);

            this.title = (TextView) itemView.findViewById(R.id.title);
            this.subHeadingView = (TextView) itemView.findViewById(R.id.tv_sub_heading);

        }
    }
}

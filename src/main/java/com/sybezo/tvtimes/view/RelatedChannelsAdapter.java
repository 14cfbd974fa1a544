/*
 * Produces a related-channels block whose whole content is built once in onCreateHolder: a titled
 * container filled with clickable channel labels wrapped into horizontal rows that fit the screen
 * width. Binding does nothing, so the labels reflect the list as it stood when the holder was
 * created. Each label carries a RelatedChannelClickListener holding its index, which opens that
 * channel on tap.
 */
package com.sybezo.tvtimes.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.ChannelItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class RelatedChannelsAdapter extends BaseTvView
        implements MultiListInterfaces.OnRecycleViewHolderListner {
    final ArrayList<ChannelItems.ChannelItem> channelItems;

    public RelatedChannelsAdapter(Context context,
                                  ArrayList<ChannelItems.ChannelItem> channelItems) {
        super(context);
        this.channelItems = channelItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View itemView = inflate(R.layout.view_channel_related, parent);
        LinearLayout carousel = (LinearLayout) itemView.findViewById(R.id.ll_channel_related);
        final ArrayList<ChannelItems.ChannelItem> items = channelItems;

        View view = inflater2.inflate(R.layout.search_auto_suggest, null, false);
        final LinearLayout mLinearAutoSuggest = (LinearLayout) view.findViewById(R.id
                .layout_search_autosuggest);
        TextView tView = (TextView) view.findViewById(R.id.search_suggestion_title);
        tView.setText(AppUtils.formatHeading(context3, context3.getString(R.string
                .similar_channels)));
        tView.setGravity(Gravity.LEFT);

        LinearLayout.LayoutParams mainLinearparams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLinearparams.gravity = Gravity.CENTER;

        LinearLayout mLinear = new LinearLayout(view.getContext());
        mLinear.setLayoutParams(mainLinearparams);
        mLinear.setOrientation(LinearLayout.HORIZONTAL);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The context must be an Activity to read the display size; any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) context3;
        activity.getWindowManager().getDefaultDisplay().
                getMetrics(displayMetrics);
        // Row budget in pixels is the screen width less a fixed 64, which is also the amount added
        // to each label's width when it is charged against the row.
        int remainingWidth = displayMetrics.widthPixels - (2 * 32);
        int maxWidth = remainingWidth;
        int size = items.size();
        int count = 0;
        // Lay the channel labels out in rows, starting a new row when the next label does not fit
        for (int i = 0; i < items.size(); i++) {

            View floatingLabel = inflater2.inflate(R.layout.filter_text_view, null);
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parms.gravity = Gravity.CENTER;
            parms.setMargins(16, 8, 16, 8);
            floatingLabel.setLayoutParams(parms);
            floatingLabel.setPadding(16, 8, 16, 8);
            ((TextView) floatingLabel).setText(items.get(i).getChannelname());
            ((TextView) floatingLabel).setEllipsize(null);
            // Measured without constraints so the full width of the unellipsized name is known
            // before choosing a row.
            floatingLabel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            floatingLabel.setOnClickListener(new RelatedChannelClickListener(this, i));
            count++;
            int measuredWidth = floatingLabel.getMeasuredWidth();

            // Worked example on a 1080 px screen (budget 1016) with labels 300, 400 and 500 wide:
            // the first leaves 1016-364=652 and the second 652-464=188. The third does not fit, so
            // the first row is added and the third starts a fresh row with the full budget. A
            // first label wider than the budget adds an empty row before it.
            if (remainingWidth < measuredWidth) {
                mLinearAutoSuggest.addView(mLinear, mainLinearparams);
                mLinear = new LinearLayout(context3);
                mLinear.setLayoutParams(mainLinearparams);
                mLinear.setOrientation(LinearLayout.HORIZONTAL);

                remainingWidth = maxWidth;
            }
            mLinear.addView(floatingLabel);
            // The row holding the last label is added here; with an empty list the loop never runs
            // and no rows are added under the title.
            if (count == size)
                mLinearAutoSuggest.addView(mLinear, mainLinearparams);
            else
                remainingWidth -= (measuredWidth + (2 * 32));
        }
        carousel.addView(view);

        return new RelatedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean shouldAd) {

    }

    private final class RelatedViewHolder extends RecyclerView.ViewHolder {
        public RelatedViewHolder(View view) {
            super(view);
        }
    }
}

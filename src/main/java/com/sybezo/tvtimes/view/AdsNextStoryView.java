/*
 * Renders a list row that pairs a container of recommended ads with a link to a next story.
 * onCreateHolder inflates the row and creates the ads loader. onBindViewHolder then fills the row
 * from the ad and story given to the constructor, not from the bound model. A tap on the story
 * container asks the hosting NewsDetailActivity for its next page. The loader is only set in
 * onCreateHolder, so a holder must be created before any bind.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.NewsDetailActivity;
import com.sybezo.tvtimes.ads.RecommendedAdsLoader;
import com.sybezo.tvtimes.model.AdItem;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.util.AppUtils;

/**
 * AdsNextStoryView shows recommendation and linked story
 */
final class AdsNextStoryView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    /**
     * May be null, in which case no recommended ads are ever loaded.
     */
    private final AdItem adItem;
    // Recommended ads are loaded only once
    private boolean recommendationBound = false;
    private final NewsItem nextStoryItem;
    private RecommendedAdsLoader recommendationHelper;

    AdsNextStoryView(Context context, AdItem adItem, NewsItem nextStoryItem) {
        super(context);
        this.adItem = adItem;
        this.nextStoryItem = nextStoryItem;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int type) {
        View view = super.inflate(R.layout.view_ads_nextstory, parent);
        // Each new holder replaces the previous loader, and onBindViewHolder depends on this field
        // already being set.
        recommendationHelper = new RecommendedAdsLoader(context3);
        super.bindView(view, parent, null);
        return new CustomViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object model, boolean isListRefreshed) {
        CustomViewHolder viewHolder = (CustomViewHolder) holder;
        // The flag is set before loading, so any later bind skips this block, even one for another
        // holder; the ads go into whichever holder is bound first.
        if (!recommendationBound && adItem != null) {
            recommendationBound = true;
            recommendationHelper.loadRecommendedAds(viewHolder.llRecommendcontainer, adItem);
        }

        // If next story item is available, update UI. Otherwise hide the next item container
        if (nextStoryItem != null) {
            viewHolder.llNextStoryContainer.setVisibility(View.VISIBLE);
            viewHolder.tvNextStoryHeadLine.setText(nextStoryItem.getHeadline());
            // getDateLine is passed to formatEpochMillis, so it is read as epoch milliseconds.
            viewHolder.tvNextStoryDateline.setText(AppUtils.formatEpochMillis(nextStoryItem.getDateLine()));
        } else {
            viewHolder.llNextStoryContainer.setVisibility(View.GONE);
        }

    }

    /**
     * ViewHolder for {@link AdsNextStoryView}.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        // Container for linked story
        @BindView
        LinearLayout llNextStoryContainer;
        // Container for recommendation ads
        @BindView
        LinearLayout llRecommendcontainer;
        /**
         * Dateline text of the linked story.
         */
        @BindView
        TextView tvNextStoryDateline;
        // Linked story headline
        @BindView
        TextView tvNextStoryHeadLine;

        /**
         * Initialize view references
         * Binds click's for linked story
         *
         * @param itemView inflated in {@link AdsNextStoryView#onCreateHolder(ViewGroup, int)}
         */
        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The cast needs context3 to be a NewsDetailActivity; any other context throws
            // ClassCastException on tap.
            llNextStoryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((NewsDetailActivity) context3).showNextPage();
                }
            });
        }
    }
}

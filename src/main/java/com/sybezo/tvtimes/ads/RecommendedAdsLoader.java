/*
 * Requests native ads from Colombia for one AdItem and, when paid items come back, replaces the
 * contents of a given LinearLayout with a labelled block of ad views, two per row.
 * loadRecommendedAds shows the container's progress bar and builds a request whose ItemListener
 * receives the outcome. The bar is hidden when the request fails, when no paid items arrive, or
 * when getNativeAds throws. getRecommendedAdsLayout then sizes each image from the screen width
 * and binds each Item to a ColombiaNativeAdView.
 */
package com.sybezo.tvtimes.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a.a.a_2;
import com.library.util.DeviceResourceManager;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ColombiaNativeAdView;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.model.AdItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.List;

public final class RecommendedAdsLoader {
    final String tag = getClass().getSimpleName();
    final Context context;
    /**
     * Pre-incremented per request, so the first request from this loader gets 1 and each later
     * call gets the next number.
     */
    private int requestCount = 0;

    public RecommendedAdsLoader(Context context) {
        this.context = context;
    }

    public final void loadRecommendedAds(final LinearLayout container, final AdItem adItem) {

        // This id goes into the ad request and into both failure log lines.
        Long id = Long.valueOf(adItem.getId());

        final ProgressBar progressBar = (ProgressBar) container
                .findViewById(R.id.progress_recommend);
        // The bar is looked up inside the container and may be absent, so every use checks for
        // null.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        final ItemListener itemListener = new ItemListener() {

            @Override
            public void onItemRequestFailed(ColombiaAdRequest request, Exception exception) {
                // Hide the loader and log the failure.
                if (progressBar != null) {
                    // The progress bar is hidden explicitly here and on the no-fill and exception paths.
                    progressBar.setVisibility(View.GONE);
                }
                a_2.a(Log.WARN, tag, "Ad failed for id:" + String.valueOf(id) + "," + exception);
            }

            @Override
            public void onItemLoaded(final ColombiaAdRequest request, ItemResponse response) {
                // Only paid items are shown.
                if ((response.getPaidItems() == null) || (response.getPaidItems().isEmpty())) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    return;
                }
                container.setVisibility(View.VISIBLE);
                // The progress bar was found inside this container, so clearing it also removes
                // the bar, which is why this path never hides it explicitly.
                container.removeAllViews();

                View mainLayout = getRecommendedAdsLayout(response.getPaidItems(),
                        context.getString(R.string.around_the_web));
                container.addView(mainLayout);
            }
        };
        // Throws ClassCastException unless the context is a BaseActivity, whose ad manager backs
        // the request.
        ColombiaAdRequest adRequest = new ColombiaAdRequest.Builder(((BaseActivity) context).getAdManager())
                .addRequest(id, ++requestCount, "home", itemListener).returnItemUrl(false).build();

        try {
            Colombia.getNativeAds(adRequest);
        } catch (ColombiaException e) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // Runs the same initialization TVApplication.onCreate does; the failed request itself
            // is not retried.
            Colombia.initialize(context, Integer.valueOf(context.getString(R.string.colombia_id)));
            a_2.a(Log.WARN, tag, "Ad failed for id:" + id + "," + e);
        }
    }

    /**
     * Inflates the labelled wrapper and adds one two-ad view per pair of items to its ll_ads
     * layout. For example, 5 items give 3 views at i = 0, 2 and 4, and in the last one the second
     * slot gets no item and is never committed.
     */
    private View getRecommendedAdsLayout(List<Item> items, String label) {

        View mailAdsLayout = LayoutInflater.from(context).inflate(
                R.layout.news_detail_recommended_view, null);
        LinearLayout layAds = (LinearLayout) mailAdsLayout.findViewById(R.id.ll_ads);
        ((TextView) mailAdsLayout.findViewById(R.id.tv_label_name)).setText(AppUtils
                .formatHeading(context, label));

        // Screen width minus three parent paddings, halved, gives each image's width. Example:
        // 1080 px wide with 24 px padding gives (1080 - 72) / 2 = 504 px, and 504 * 3 / 4 = 378 px
        // high; the int cast truncates the float result.
        int finalImageWidth = (int) ((new DeviceResourceManager(context).getScreenWidth() - 3 * context
                .getResources().getDimension(R.dimen.parent_padding)) / 2);
        int finalImageHeight = finalImageWidth * 3 / 4;

        // container for item views
        LinearLayout rowLayout = new LinearLayout(context);

        // Two ads per row
        for (int i = 0; i < items.size(); i = i + 2) {
            // Fetch adview using LayoutInflater
            View adView = LayoutInflater.from(context).inflate(
                    R.layout.news_detail_outbrain_layout, rowLayout, false);

            ColombiaNativeAdView itemView1 = (ColombiaNativeAdView) adView
                    .findViewById(R.id.outbrain_container1);
            itemView1.setHeadlineView(itemView1.findViewById(R.id.tv_item_heading1));
            itemView1.setImageView(itemView1.findViewById(R.id.iv_related_image1));
            itemView1.setAdvertiserView(itemView1.findViewById(R.id.referrer1));
            // Both image views get the same computed size whether or not their slot receives an
            // item.
            itemView1.getImageView().getLayoutParams().width = finalImageWidth;
            itemView1.getImageView().getLayoutParams().height = finalImageHeight;

            ColombiaNativeAdView itemView2 = (ColombiaNativeAdView) adView
                    .findViewById(R.id.outbrain_container2);
            itemView2.setHeadlineView(itemView2.findViewById(R.id.tv_item_heading2));
            itemView2.setImageView(itemView2.findViewById(R.id.iv_related_image2));
            itemView2.setAdvertiserView(itemView2.findViewById(R.id.referrer2));
            itemView2.getImageView().getLayoutParams().width = finalImageWidth;
            itemView2.getImageView().getLayoutParams().height = finalImageHeight;

            // A null item leaves the first slot with its inflated defaults and never committed.
            if (items.get(i) != null) {
                ((TextView) itemView1.getHeadlineView()).setText(items.get(i).getTitle());
                ImageLoader.getInstance().displayImage(items.get(i).getImageUrl(), (ImageView) itemView1.getImageView());
                ((TextView) itemView1.getAdvertiserView()).setText(items.get(i).getBrandText());
                itemView1.setItem(items.get(i));
                itemView1.commit();
            }

            // setting data for second ad on same row
            if (i + 1 < items.size()) {
                //check item
                if (items.get(i + 1) != null) {
                    ((TextView) itemView2.getHeadlineView()).setText(items.get(i + 1).getTitle());
                    ImageLoader.getInstance().displayImage(items.get(i + 1).getImageUrl(), (ImageView) itemView2.getImageView());
                    ((TextView) itemView2.getAdvertiserView()).setText(
                            items.get(i + 1).getBrandText());
                    itemView2.setItem(items.get(i + 1));
                    itemView2.commit();
                }
            }
            // Each pair's view goes into ll_ads; rowLayout only served as the parent for inflating
            // layout parameters and never holds these views.
            layAds.addView(adView);
        }
        return mailAdsLayout;
    }
}

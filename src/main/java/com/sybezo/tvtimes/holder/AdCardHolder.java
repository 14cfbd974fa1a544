/*
 * Binds one native ad item from the Colombia service into an ad card shown as a RecyclerView row.
 * The constructor treats the row's root view as the ad container and keeps its thumbnail. The
 * static bind method registers the card's child views with that container, fills them from the
 * Item, then hands over the item and commits.
 */
package com.sybezo.tvtimes.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevel.colombia.android.service.ColombiaNativeContentAdView;
import com.ixvevel.colombia.android.service.Item;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;

public class AdCardHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ColombiaNativeContentAdView adView;

    public AdCardHolder(View itemView) {
        super(itemView);
        // The cast requires the inflated row root itself to be a ColombiaNativeContentAdView; any
        // other root layout throws ClassCastException here.
        adView = (ColombiaNativeContentAdView) itemView;
        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
    }

    public static void bind(Item item, ColombiaNativeContentAdView nativeContentAdView) {
        nativeContentAdView.setHeadlineView(nativeContentAdView.findViewById(R.id.title));
        nativeContentAdView.setImageView(nativeContentAdView.findViewById(R.id.thumbnail));
        nativeContentAdView.setAttributionTextView(nativeContentAdView.findViewById(R.id.attribution));
        nativeContentAdView.setAdvertiserView(nativeContentAdView.findViewById(R.id.referrer));
        nativeContentAdView.setColombiaView((ImageView) nativeContentAdView.findViewById(R.id.iv_referrer));

        ((TextView) nativeContentAdView.getHeadlineView()).setText(item.getTitle());

        ImageLoader.getInstance().displayImage(item.getImageUrl(), (ImageView) nativeContentAdView.getImageView());
        // TextUtils.isEmpty is true for null as well as empty text, so a missing attribution shows
        // "Ad: ", while for example "Sponsored" becomes "Sponsored: ".
        if (TextUtils.isEmpty(item.getAdAttributionText())) {
            ((TextView) nativeContentAdView.getAttributionTextView()).setText("Ad: ");
        } else {
            ((TextView) nativeContentAdView.getAttributionTextView()).setText(item.getAdAttributionText() + ": ");
        }
        ((TextView) nativeContentAdView.getAdvertiserView()).setText(item.getBrandText());


        // commit runs last, after every view is registered, filled and the item is attached.
        nativeContentAdView.setItem(item);
        nativeContentAdView.commit();
    }
}

/*
 * Lays out a product ad in a FrameLayout whose asset views the host app registers through setters,
 * for items shown without mediation. setItem only stores the item; commit, called afterwards,
 * shows the colombia badge, hides the call-to-action view when the item has no CTA text, gives the
 * whole view and the call-to-action view one ProductAdClickListener, and registers the view with
 * AdActionHandler. commitFlag limits that work to one completed run.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.internal.util.StringUtil;

public final class ColombiaNativeProductAdView extends FrameLayout {

    /**
     * Null until setItem receives a non-null item; commit dereferences it, so setItem must come
     * first.
     */
    Item nativeAd;
    private View headlineView;
    private View imageView;
    private View bodyView;
    private View callToActionView;
    private View offerPriceView;
    private View advertiserView;
    private View iconView;
    private View priceView;
    private View offerTextView;
    private View attributionTextView;
    private ImageView colombiaView;
    /**
     * Set only at the end of commit, so a call that throws partway leaves it false and a later
     * call repeats every step.
     */
    private boolean commitFlag;

    public ColombiaNativeProductAdView(Context context) {
        super(context);
    }

    public ColombiaNativeProductAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColombiaNativeProductAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ColombiaNativeProductAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Setters only store references; commit reads the call-to-action and colombia views, so set
     * them before calling it.
     */
    public final void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public final void setImageView(View imageView) {
        this.imageView = imageView;
    }

    public final void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public final void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public final void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public final void setAdvertiserView(View advertiserView) {
        this.advertiserView = advertiserView;
    }

    public final void setPriceView(View priceView) {
        this.priceView = priceView;
    }

    public final void setAttributionTextView(View attributionTextView) {
        this.attributionTextView = attributionTextView;
    }

    public final void setColombiaView(ImageView colombiaView) {
        this.colombiaView = colombiaView;
    }

    public final View getOfferPriceView() {
        return this.offerPriceView;
    }

    public final void setOfferPriceView(View offerPriceView) {
        this.offerPriceView = offerPriceView;
    }

    public final View getOfferTextView() {
        return this.offerTextView;
    }

    public final void setOfferTextView(View offerTextView) {
        this.offerTextView = offerTextView;
    }

    public final View getPriceView() {
        return this.priceView;
    }

    public final View getHeadlineView() {
        return this.headlineView;
    }

    public final View getBodyView() {
        return this.bodyView;
    }

    public final View getCallToActionView() {
        return this.callToActionView;
    }

    public final View getAdvertiserView() {
        return this.advertiserView;
    }

    public final View getImageView() {
        return this.imageView;
    }

    public final View getIconView() {
        return this.iconView;
    }

    public final View getAttributionTextView() {
        return this.attributionTextView;
    }

    public final ImageView getColombiaView() {
        return this.colombiaView;
    }

    /**
     * A null item is ignored and keeps the previous one; unlike the content ad view, no mediation
     * view is built.
     */
    public final void setItem(Item nativeAd) {
        if(nativeAd != null) {
            this.nativeAd = nativeAd;
        }

    }

    /**
     * Synchronized, so concurrent calls cannot both pass the commitFlag check before it is set.
     */
    public final synchronized void commit() {
        if(!this.commitFlag) {
            if(this.getColombiaView() != null) {
                this.getColombiaView().setBackgroundResource(R.drawable.colombia);
                this.getColombiaView().setVisibility(View.VISIBLE);
            }

            // An empty CTA text hides the call-to-action view; it still gets the click listener
            // below.
            if(StringUtil.isEmpty(this.nativeAd.getCtaText()) && this.getCallToActionView() != null) {
                this.getCallToActionView().setVisibility(View.GONE);
            }

            // Unlike the content ad view there is no returnItemUrl check, so every run of commit
            // attaches the listener.
            ProductAdClickListener clickListener = new ProductAdClickListener(this);
            this.setOnClickListener(clickListener);
            if(this.getCallToActionView() != null) {
                this.getCallToActionView().setOnClickListener(clickListener);
            }

            // Registration happens after the listeners are set and assumes the item is a
            // NativeItem, since the cast throws otherwise.
            AdActionHandler.getInstance().registerView(((NativeItem)this.nativeAd).getItemResponse(), this);
            this.commitFlag = true;
        }

    }
}

/*
 * A FrameLayout that an app fills with its own ad asset views, binds to an Item with setItem, and
 * then finalizes with commit. When the item carries a third-party NativeAppInstallAd, setItem
 * builds a NativeAppInstallAdView from the saved constructor arguments and hands it the ad. commit
 * then gives that mediator the registered asset views and moves every child into it. For an item
 * with no third-party ad, commit instead hides assets the item lacks, shows the colombia badge and
 * registers click handling with AdActionHandler. Setters must run before commit, and commit acts
 * at most once per instance.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.internal.util.StringUtil;

public final class ColombiaNativeAppAdView extends FrameLayout {
	/**
	 * Asset views registered by the app; commit reads them, and only the mediated branch forwards
	 * them to the mediator, while attributionTextView is stored but never read by commit.
	 */
	private View headlineView, imageView, bodyView, callToActionView, iconView, storeView, priceView,rating,reviews,attributionTextView;
	/**
	 * Created lazily by fillThirdPartyView and reused on later setItem calls; it stays null for
	 * items without a NativeAppInstallAd, and commit then does nothing if such an item still has
	 * some other third-party ad.
	 */
	private ViewGroup mediatorView;
	private ImageView colombiaView;
	/**
	 * Set by the first commit so every later call returns at once.
	 */
	private boolean commitFlag;

	/**
	 * commit dereferences this without a null check, so a non-null setItem must come first.
	 */
	Item nativeAd;

	public ColombiaNativeAppAdView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Constructor arguments are kept so the mediator view can be built with the same ones; context
	 * and attrs are cleared once the mediator exists.
	 */
	private Context context;
	private AttributeSet attrs;
	private int defStyleAttr;
	private int defStyleRes;


	public ColombiaNativeAppAdView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		this.attrs = attrs;
	}

	public ColombiaNativeAppAdView(Context context,AttributeSet attrs,int defStyleAttr) {
		super(context,attrs,defStyleAttr);
		this.context = context;
		this.attrs = attrs;
		this.defStyleAttr = defStyleAttr;

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ColombiaNativeAppAdView(Context context,AttributeSet attrs,int defStyleAttr,int defStyleRes) {
		super(context,attrs,defStyleAttr,defStyleRes);
		this.context = context;
		this.attrs = attrs;
		this.defStyleAttr = defStyleAttr;
		this.defStyleRes = defStyleRes;
	}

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

	@Deprecated
	public final void setStoreView(View storeView) {
		setAdvertiserView(storeView);
	}

	public final void setAdvertiserView(View storeView) {
		this.storeView = storeView;
	}

	public final void setPriceView(View priceView) {
		this.priceView = priceView;
	}

	public final void setRating(View rating) {
		this.rating = rating;
	}
	public final void setReviews(View reviews) {
		this.reviews = reviews;
	}
	public final void setAttributionTextView(View attributionTextView) {
		this.attributionTextView = attributionTextView;
	}

	public final void setColombiaView(ImageView colombiaView) {
		this.colombiaView = colombiaView;
	}

	public final View getPriceView() {
		return priceView;
	}

	public final View getRating() {
		return rating;
	}

	public final View getReviews() {
		return reviews;
	}

	public final View getHeadlineView() {
		return headlineView;
	}

	public final View getBodyView() {
		return bodyView;
	}

	public final View getCallToActionView() {
		return callToActionView;
	}

	@Deprecated
	public final View getStoreView() {
		return getAdvertiserView();
	}

	public final View getAdvertiserView() {
		return storeView;
	}

	public final View getImageView() {
		return imageView;
	}

	public final View getIconView() {
		return iconView;
	}

	public final View getAttributionTextView() {
		return attributionTextView;
	}

	public final ImageView getColombiaView() {
		return colombiaView;
	}

	public final void setItem(Item nativeAd) {
		// A null item is ignored and the previous item, if any, stays bound.
		if(nativeAd!=null) {
			this.nativeAd = nativeAd;
			fillThirdPartyView();
		}
	}

	// Wraps mediated app install ads in the third-party ad view.
	private void fillThirdPartyView(){
		if(nativeAd.thirdPartyAd()!=null && nativeAd.thirdPartyAd() instanceof NativeAppInstallAd) {
			if (mediatorView == null) {
				// The constructor is chosen from attrs and defStyleAttr; for example, a view
				// inflated from XML has non-null attrs and defStyleAttr 0, so it gets
				// NativeAppInstallAdView(context, attrs).
				if (context != null && attrs == null)
					mediatorView = new NativeAppInstallAdView(context);
				else if (context != null && defStyleAttr == 0)
					mediatorView = new NativeAppInstallAdView(context, attrs);
				else if (context != null && defStyleAttr > 0)
					mediatorView = new NativeAppInstallAdView(context, attrs, defStyleAttr);
				else if (context != null && defStyleAttr > 0 && defStyleRes > 0)
					mediatorView = new NativeAppInstallAdView(context, attrs, defStyleAttr, defStyleRes);
				else
					mediatorView = new NativeAppInstallAdView(context);
			}
			// With mediatorView now set, later calls skip creation, so these references are no
			// longer needed.
			attrs = null;
			context = null;
			((NativeAppInstallAdView) mediatorView).setNativeAd((NativeAd) nativeAd.thirdPartyAd());
		}
	}


	/**
	 * The flag check runs under the instance lock, so concurrent calls still run the body only
	 * once.
	 */
	public final synchronized void commit() {
		if(commitFlag) {
			return;
		}
		commitFlag = true;

		if(nativeAd.thirdPartyAd()!=null && mediatorView!=null){
			((NativeAppInstallAdView) mediatorView).setHeadlineView(getHeadlineView());
			((NativeAppInstallAdView) mediatorView).setImageView(getImageView());
			((NativeAppInstallAdView) mediatorView).setBodyView(getBodyView());
			((NativeAppInstallAdView) mediatorView).setCallToActionView(getCallToActionView());
			((NativeAppInstallAdView) mediatorView).setIconView(getIconView());
			((NativeAppInstallAdView) mediatorView).setStoreView(getStoreView());
			((NativeAppInstallAdView) mediatorView).setPriceView(getPriceView());
			((NativeAppInstallAdView) mediatorView).setStarRatingView(getRating());

			// Move every child into the mediator view.
			while (getChildCount() > 0) {
				// The child is removed before it is re-added because a View with a parent cannot
				// be added elsewhere (addView throws IllegalStateException); index 0 is always the
				// next remaining child.
				View v = getChildAt(0);
				removeViewAt(0);
				v.setVisibility(VISIBLE);
				mediatorView.addView(v);
				mediatorView.setVisibility(VISIBLE);
			}
			// This leaves the mediator as the only direct child, wrapping all of the app's
			// original views.
			removeAllViews();
			addView(mediatorView);
			bringChildToFront(mediatorView);
			setVisibility(VISIBLE);
			if(getColombiaView()!=null)
				getColombiaView().setVisibility(GONE);

			// Rating is hidden through the mediator's own reference; the reviews view is never
			// forwarded to the mediator, so it is hidden directly.
			if(nativeAd.getStarRating()==null && ((NativeAppInstallAdView) mediatorView).getStarRatingView()!=null){
				((NativeAppInstallAdView) mediatorView).getStarRatingView().setVisibility(GONE);
			}
			if(nativeAd.getReviewsCount()==null && getReviews()!=null){
				getReviews().setVisibility(GONE);
			}

		} else if(nativeAd.thirdPartyAd()==null){
			// Direct branch: the item has no third-party ad, so visibility and clicks are handled
			// here.
			if(getColombiaView()!=null){
				getColombiaView().setBackgroundResource(R.drawable.colombia);
				getColombiaView().setVisibility(VISIBLE);
			}

			if(nativeAd.getReviewsCount()==null && getReviews()!=null){
				getReviews().setVisibility(GONE);
			}
			if(nativeAd.getStarRating()==null && getRating()!=null){
				getRating().setVisibility(GONE);
			}
			if(StringUtil.isEmpty(nativeAd.getCtaText()) && getCallToActionView()!=null){
				getCallToActionView().setVisibility(GONE);
			}

			// One listener serves both the container and the call-to-action view, so both clicks
			// reach the same handler.
			OnClickListener clickListener = new NativeAppAdViewClickListener(this);
			setOnClickListener(clickListener);
			if(getCallToActionView()!=null){
				getCallToActionView().setOnClickListener(clickListener);
			}
			// The cast requires the bound Item to be a NativeItem; any other Item type throws
			// ClassCastException here.
			AdActionHandler.getInstance().registerAdView(((NativeItem)nativeAd).getItemResponse(), ColombiaNativeAppAdView.this);
		}
	}
}

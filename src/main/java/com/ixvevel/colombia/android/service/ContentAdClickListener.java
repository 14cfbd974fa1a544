package com.ixvevel.colombia.android.service;

import android.view.View;

/**
 * Forwards clicks on a {@link ColombiaNativeContentAdView} to the ad action handler.
 */
final class ContentAdClickListener implements View.OnClickListener{

	final ColombiaNativeContentAdView adView;

	ContentAdClickListener(ColombiaNativeContentAdView adView){
		this.adView = adView;
	}

	/**
	 * The clicked view is ignored, so every click reports the same native ad.
	 */
	@Override
	public final void onClick(View v) {
		AdActionHandler.getInstance().onAdClicked(adView.nativeAd);
	}

}

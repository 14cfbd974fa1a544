// Stand-in for the Colombia ad SDK's app ad click listener: hands the click to the ad action handler.
package com.ixvevel.colombia.android.service;

import android.view.View;

final class NativeAppAdViewClickListener implements View.OnClickListener {
    private final ColombiaNativeAppAdView adView;

    NativeAppAdViewClickListener(ColombiaNativeAppAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        AdActionHandler.getInstance().onAdClicked(adView.nativeAd);
    }
}

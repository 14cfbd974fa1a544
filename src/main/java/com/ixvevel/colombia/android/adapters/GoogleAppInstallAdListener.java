/*
 * Receives an app-install ad for a request of type APP. It packs the ad into an ItemResponse
 * holding one APP-typed GoogleNativeAd, with the web view disabled and the original request code,
 * and gives it to the adapter, which posts it to the ItemListener on the main thread.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.AdRequestContext;

final class GoogleAppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
  final GoogleAdsAdapter adapter;
  final String requestCode;
  final ItemListener listener;
  final AdRequestContext adRequest;

  GoogleAppInstallAdListener(GoogleAdsAdapter adapter, String requestCode, ItemListener listener, AdRequestContext adRequest) {
    this.adapter = adapter;
    this.requestCode = requestCode;
    this.listener = listener;
    this.adRequest = adRequest;
  }

  @Override
  public final void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
    // The item type is fixed to APP here rather than read from the ad.
    ItemResponse itemResponse = new ItemResponse(new AdRequestParams().setWebViewEnabled(false));
    itemResponse.setPaidItems(new GoogleNativeAd(appInstallAd, ColombiaAdManager.ITEM_TYPE.APP));
    itemResponse.setRequestCode(requestCode);
    adapter.onItemLoadedOnMainThread(listener, adRequest, itemResponse);
  }
}

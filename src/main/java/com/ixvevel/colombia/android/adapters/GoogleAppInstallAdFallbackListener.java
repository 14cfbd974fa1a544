/*
 * Handles an app-install ad that arrives when the request named neither CONTENT nor APP, in which
 * case it is registered alongside the content fallback listener. It wraps the ad as an APP-typed
 * GoogleNativeAd inside an ItemResponse that has the web view disabled, tags it with the caller's
 * request code, and passes it to the adapter for delivery on the main thread.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.AdRequestContext;

final class GoogleAppInstallAdFallbackListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
  final GoogleAdsAdapter adapter;
  final String requestCode;
  final ItemListener listener;
  final AdRequestContext adRequest;

  GoogleAppInstallAdFallbackListener(GoogleAdsAdapter adapter, String requestCode, ItemListener listener, AdRequestContext adRequest) {
    this.adapter = adapter;
    this.requestCode = requestCode;
    this.listener = listener;
    this.adRequest = adRequest;
  }

  @Override
  public final void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
    // setRequestCode runs before the hand-off, so the listener can match the response to its
    // request.
    ItemResponse itemResponse = new ItemResponse(new AdRequestParams().setWebViewEnabled(false));
    itemResponse.setPaidItems(new GoogleNativeAd(appInstallAd, ColombiaAdManager.ITEM_TYPE.APP));
    itemResponse.setRequestCode(requestCode);
    adapter.onItemLoadedOnMainThread(listener, adRequest, itemResponse);
  }
}

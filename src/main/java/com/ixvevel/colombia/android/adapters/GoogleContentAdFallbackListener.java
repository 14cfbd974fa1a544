/*
 * Receives a content ad when the request type was neither CONTENT nor APP, in which case it is
 * registered together with the app-install fallback listener. It wraps the ad as a CONTENT-typed
 * GoogleNativeAd in an ItemResponse with the web view disabled, copies the request code and hands
 * it to the adapter for main-thread delivery.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.AdRequestContext;

final class GoogleContentAdFallbackListener implements NativeContentAd.OnContentAdLoadedListener {
  final GoogleAdsAdapter adapter;
  final String requestCode;
  final ItemListener listener;
  final AdRequestContext adRequest;

  GoogleContentAdFallbackListener(GoogleAdsAdapter adapter, String requestCode, ItemListener listener, AdRequestContext adRequest) {
    this.adapter = adapter;
    this.requestCode = requestCode;
    this.listener = listener;
    this.adRequest = adRequest;
  }

  @Override
  public final void onContentAdLoaded(NativeContentAd contentAd) {
    // Its body matches GoogleContentAdListener, so a change to one should be mirrored in the
    // other.
    ItemResponse itemResponse = new ItemResponse(new AdRequestParams().setWebViewEnabled(false));
    itemResponse.setPaidItems(new GoogleNativeAd(contentAd,ColombiaAdManager.ITEM_TYPE.CONTENT));
    itemResponse.setRequestCode(requestCode);
    adapter.onItemLoadedOnMainThread(listener, adRequest, itemResponse);
  }
}

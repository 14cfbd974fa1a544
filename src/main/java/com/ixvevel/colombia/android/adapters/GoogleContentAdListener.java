/*
 * Handles a loaded content ad for a request of type CONTENT. It builds an ItemResponse whose
 * single paid item is a CONTENT-typed GoogleNativeAd, turns the web view off, sets the request
 * code and passes the response to the adapter, which delivers it to the ItemListener on the main
 * thread.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.AdRequestContext;

final class GoogleContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
  final GoogleAdsAdapter adapter;
  final String requestCode;
  final ItemListener listener;
  final AdRequestContext adRequest;

  GoogleContentAdListener(GoogleAdsAdapter adapter, String requestCode, ItemListener listener, AdRequestContext adRequest) {
    this.adapter = adapter;
    this.requestCode = requestCode;
    this.listener = listener;
    this.adRequest = adRequest;
  }

  @Override
  public final void onContentAdLoaded(NativeContentAd contentAd) {
    // The response is built on the thread this callback arrives on; only the final delivery is
    // moved to the main thread.
    ItemResponse itemResponse = new ItemResponse(new AdRequestParams().setWebViewEnabled(false));
    itemResponse.setPaidItems(new GoogleNativeAd(contentAd,ColombiaAdManager.ITEM_TYPE.CONTENT));
    itemResponse.setRequestCode(requestCode);
    adapter.onItemLoadedOnMainThread(listener, adRequest, itemResponse);
  }
}

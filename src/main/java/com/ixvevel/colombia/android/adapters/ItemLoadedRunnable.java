/*
 * Delivers a successful ItemResponse to the ItemListener once
 * GoogleAdsAdapter.onItemLoadedOnMainThread has posted this runnable to the main looper, so
 * onItemLoaded is invoked on the UI thread.
 */
package com.ixvevel.colombia.android.adapters;

import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.AdRequestContext;

final class ItemLoadedRunnable implements Runnable {
  final GoogleAdsAdapter adapter;
  final ItemListener listener;
  final AdRequestContext adRequest;
  final ItemResponse response;

  ItemLoadedRunnable(GoogleAdsAdapter adapter, ItemListener listener, AdRequestContext adRequest, ItemResponse response) {
    this.adapter = adapter;
    this.listener = listener;
    this.adRequest = adRequest;
    this.response = response;
  }

  @Override
  public final void run() {
    // The context must be a ColombiaAdRequest, or the cast throws ClassCastException before the
    // listener is called.
    listener.onItemLoaded((ColombiaAdRequest) adRequest, response);
  }
}

/*
 * Forwards a native-ad load failure from the loader's listener to the Colombia item listener. The
 * failure callback only posts a GoogleAdFailureRunnable to the main looper, so the item listener
 * never hears of the failure on the caller's thread.
 */
package com.ixvevel.colombia.android.adapters;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.AdRequestContext;

final class GoogleAdFailureListener extends AdListener {
  final GoogleAdsAdapter adapter;
  final ItemListener listener;
  final AdRequestContext adRequest;

  GoogleAdFailureListener(GoogleAdsAdapter adapter, ItemListener listener, AdRequestContext adRequest) {
    this.adapter = adapter;
    this.listener = listener;
    this.adRequest = adRequest;
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    // A new main-thread Handler is made for each failure, so onItemRequestFailed runs on the UI
    // thread whatever thread invokes this callback.
    new Handler(Looper.getMainLooper())
            .post(new GoogleAdFailureRunnable(this, errorCode));
  }
}

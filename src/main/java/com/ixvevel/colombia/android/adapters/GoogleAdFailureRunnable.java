/*
 * Runs on the main thread and reports a failed load to the parent listener's ItemListener as an
 * Exception that carries the numeric error code.
 */
package com.ixvevel.colombia.android.adapters;

import com.ixvevel.colombia.android.service.ColombiaAdRequest;

final class GoogleAdFailureRunnable implements Runnable {
  final GoogleAdFailureListener parent;
  final int errorCode;

  GoogleAdFailureRunnable(GoogleAdFailureListener parent, int errorCode) {
    this.parent = parent;
    this.errorCode = errorCode;
  }

  @Override
  public final void run() {
    // An errorCode of 3 gives the message "failed with errorCode :3"; the cast throws
    // ClassCastException if the stored context is not a ColombiaAdRequest.
    parent.listener.onItemRequestFailed((ColombiaAdRequest) parent.adRequest, new Exception("failed with errorCode :" + errorCode));
  }
}

/*
 * Delivers a loaded response to the request's listener by reaching through the wrapper to its
 * AdRequestResponse. The request and the response are read when the runnable runs.
 */
package com.ixvevel.colombia.android.service;

final class ItemLoadedMainThreadRunnable implements Runnable {
    final AdRequestResponse.ResponseWrapper wrapper;
    ItemLoadedMainThreadRunnable(AdRequestResponse.ResponseWrapper wrapper) {
        this.wrapper = wrapper;
    }
    @Override public final void run() {
        this.wrapper.adRequestResponse.listener.onItemLoaded(this.wrapper.adRequestResponse.colombiaAdRequest,
                this.wrapper.adRequestResponse.response);
    }
}

// Stand-in for the Colombia ad SDK's slot request and its answer: hands the answer, or its failure, to the listener on the main thread.
package com.ixvevel.colombia.android.service;

import android.os.Handler;
import android.os.Looper;

final class AdRequestResponse {
    final ColombiaAdRequest colombiaAdRequest;
    final ItemListener listener;
    private final String adSlot;
    ItemResponse response;

    AdRequestResponse(ColombiaAdRequest colombiaAdRequest, Long adSlot, ItemListener listener) {
        this.colombiaAdRequest = colombiaAdRequest;
        this.adSlot = String.valueOf(adSlot);
        this.listener = listener;
    }

    String getAdSlot() {
        return adSlot;
    }

    /** the code the ad manager keeps for this slot's request */
    String getRequestCode() {
        return adSlot;
    }

    void setResponse(ItemResponse response) {
        this.response = response;
    }

    void dispatchResponse(AdRequestContext context) {
        if (response.getException() != null) {
            onItemRequestFailedOnMainThread(response.getException());
        } else {
            continueDispatching();
        }
    }

    void continueDispatching() {
        new Handler(Looper.getMainLooper()).post(new ItemLoadedRunnable(this));
    }

    void onItemRequestFailedOnMainThread(final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onItemRequestFailed(colombiaAdRequest, e);
            }
        });
    }

    static final class ResponseWrapper {
        AdRequestResponse adRequestResponse;
    }
}

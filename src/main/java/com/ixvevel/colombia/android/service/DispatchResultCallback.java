/*
 * Carries on dispatching a response once a resource download reports true; when it reports false,
 * the request fails with a "response is null" exception.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.internal.util.ResourceDownloader;

final class DispatchResultCallback implements ResourceDownloader.DownloadListener {
    final AdRequestResponse response;
    DispatchResultCallback(AdRequestResponse response) {
        this.response = response;
    }
    @Override public final void onResult(boolean result) {
        if (result) {
            this.response.continueDispatching();
            return;
        }
        this.response.onItemRequestFailedOnMainThread(new Exception("response is null"));
    }
}

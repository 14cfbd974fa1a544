/*
 * Calls the response's listener with its request and response, both read at run time rather than
 * when the runnable is built.
 */
package com.ixvevel.colombia.android.service;

final class ItemLoadedRunnable implements Runnable {
    final AdRequestResponse response;
    ItemLoadedRunnable(AdRequestResponse response) {
        this.response = response;
    }
    @Override public final void run() {
        this.response.listener.onItemLoaded(this.response.colombiaAdRequest, this.response.response);
    }
}

// Stand-in for the Colombia ad SDK's ad loader base: plain, no ads are served, so every request ends in onError.
package com.ixvevel.colombia.android.service;

import java.util.concurrent.ExecutorService;

abstract class AdLoaderBase {
    final ExecutorService executor;
    final AdRequestContext adRequestContext;

    AdLoaderBase(ExecutorService executor, AdRequestContext adRequestContext) {
        this.executor = executor;
        this.adRequestContext = adRequestContext;
    }

    protected abstract boolean hasPendingRequests();

    public abstract void onError(Exception e);

    public abstract void handleResult(ItemResult result);

    /** runs the request on the executor; true when it was queued */
    final boolean executeRequest() {
        if (!hasPendingRequests()) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onError(new Exception("no ads are served"));
            }
        });
        return true;
    }
}

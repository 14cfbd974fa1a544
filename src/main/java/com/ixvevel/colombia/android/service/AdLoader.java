/*
 * Validates a batch of ad requests held by an AdRequestContext, registers each request code with
 * the ad manager's utility, and then hands execution to the base class through executeRequest.
 * Results come back through handleResult or onError. Both build an AdResponseDispatcher over the
 * same context, so the requests in it are answered either way. A rejected batch never reaches
 * executeRequest; it is answered at once with an INVALID_REQUEST error.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.internal.ColombiaSession;
import com.ixvevel.colombia.android.network.ErrorCode;

import java.util.concurrent.ExecutorService;

import org.json.JSONException;

/**
 * <p>
 * loads the Ad Items and hands them back to the {@link AdRequestResponse}s
 * </p>
 */
final class AdLoader extends AdLoaderBase {

    public AdLoader(ExecutorService executor, AdRequestContext adRequestContext) {
        super(executor, adRequestContext);
    }

    @Override
    protected final boolean hasPendingRequests() {
        // Pending means an executor and a context exist and the context holds at least one
        // request; a null request list counts as empty.
        return !(executor == null || adRequestContext == null || adRequestContext.getAdRequests() == null || adRequestContext
                .getAdRequests().size() == 0);
    }

    /**
     * Validates the request, registers the request codes and starts loading.
     */
    public final boolean loadAds() {

        boolean canLoad = (executor != null && adRequestContext != null);
        if (canLoad) {
            canLoad = !(adRequestContext.getAdRequests() == null || adRequestContext.getAdRequests().size() == 0);
        }

        // validate if the request is OK
        if (canLoad) {
            ColombiaSession.getInstance();
            // Loading also needs a ready session. A missing executor or context, an empty or null
            // list, or an unready session all fall through to onError, so the requests still get
            // an error response and the method returns false.
            canLoad = ColombiaSession.isReady();
        }
        if (!canLoad) {
            onError(new Exception(ErrorCode.INVALID_REQUEST.toString()));
            return false;
        }

        if (adRequestContext != null) {
            for (AdRequestResponse colombiaAdRequest : adRequestContext.getAdRequests()) {
                // Request codes are registered only when both the ad manager and its utility
                // exist; otherwise loading goes on without registering them.
                if (adRequestContext.getAdManager() != null && adRequestContext.getAdManager().getAdUtil() != null) {
                    adRequestContext.getAdManager().getAdUtil().putReqCode(colombiaAdRequest.getRequestCode());
                }
            }
        }
        return executeRequest();
    }

    @Override
    public final void onError(Exception e) {
        new StringBuilder("failed to load Colombia Ads:").append(e);
        try {
            // The result has no items and carries the exception, so the dispatcher gives each
            // request an empty response holding that exception.
            ItemResult itemResult = new ItemResult(true, e);
            itemResult.setSuccess(false);
            AdResponseDispatcher dispatcher = new AdResponseDispatcher(adRequestContext, itemResult);
            dispatcher.dispatchAll();
        } catch (JSONException ignored) {
        }

    }

    @Override
    public final void handleResult(ItemResult result) {
        try {
            AdResponseDispatcher assignedNativeRequest = new AdResponseDispatcher(adRequestContext, result);
            assignedNativeRequest.dispatchAll();
        } catch (JSONException e) {
            // A malformed item turns the whole batch into an error dispatch; onError swallows its
            // own JSONException and does not call back here.
            onError(e);
        }
    }
}

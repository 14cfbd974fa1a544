/*
 * Matches parsed ad items to the requests in an AdRequestContext by ad slot, then tells each
 * request to deliver its response. The constructor does all of the matching, so dispatchAll only
 * replays what was assigned and must follow a successful construction. A request whose slot has no
 * item still gets a fresh ItemResponse carrying the result's exception, so each request in the
 * context receives a response.
 */
package com.ixvevel.colombia.android.service;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * responsible for setting the responses to the requests made by the user and dispatching them back to the users.
 * The list of {@link AdRequestResponse} is contained in {@link AdRequestContext}.
 * </p>
 */
final class AdResponseDispatcher {

    private Collection<AdRequestResponse> adRequests;
    private AdRequestContext colombiaRequest;

    /**
     * Assigns the responses to their respective AdRequestResponses
     */
    public AdResponseDispatcher(AdRequestContext colombiaRequest, ItemResult itemResult) throws JSONException {
        super();
        this.colombiaRequest = colombiaRequest;
        assignResponses(colombiaRequest, itemResult);
    }

    private void assignResponses(AdRequestContext colombiaRequest, ItemResult itemResult) throws JSONException {

        // Keyed by ad slot: if two items share a slot, the later one in the array replaces the
        // earlier one.
        Map<String, ItemResponse> responseMap = new HashMap<String, ItemResponse>();
        adRequests = colombiaRequest.getAdRequests();

        JSONArray items = itemResult.getItems();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {

                // Each element must be a JSON object; any other type fails this cast with a
                // ClassCastException, which is not caught here.
                JSONObject jsonItem = (JSONObject) items.get(i);

                // Each response is built with the context's web view, video autoplay and ad
                // manager settings before its JSON is parsed.
                AdRequestParams params = new AdRequestParams()
                        .setWebViewEnabled(colombiaRequest.isWebViewEnabled())
                        .setVideoAutoPlay(colombiaRequest.isVideoAutoPlay())
                        .setAdManager(colombiaRequest.getAdManager());
                ItemResponse response = new ItemResponse(params);
                response.parseJSONResponse(jsonItem);

                // An errored or unsuccessful result marks every parsed item with its exception; a
                // result built from valid JSON skips this.
                if (itemResult.isError() || !itemResult.isSuccess() || itemResult.getException() != null) {
                    response.setException(itemResult.getException());
                }
                responseMap.put(response.getAdSlot(), response);
            }
        }

        for (AdRequestResponse adRequest : adRequests) {
            ItemResponse itemResponse = responseMap.get(adRequest.getAdSlot());
            if (itemResponse != null) {
                adRequest.setResponse(itemResponse);
            } else {
                // An unmatched request gets an empty response whose exception is the result's,
                // which is null when the result succeeded.
                AdRequestParams params = new AdRequestParams()
                        .setWebViewEnabled(colombiaRequest.isWebViewEnabled())
                        .setVideoAutoPlay(colombiaRequest.isVideoAutoPlay())
                        .setAdManager(colombiaRequest.getAdManager());
                itemResponse = new ItemResponse(params);
                itemResponse.setException(itemResult.getException());
                adRequest.setResponse(itemResponse);
            }
        }
    }

    /**
     * Dispatches the response of each request.
     */
    public final void dispatchAll() {
        for (AdRequestResponse adRequest : adRequests) {
            adRequest.dispatchResponse(colombiaRequest);
        }
    }
}

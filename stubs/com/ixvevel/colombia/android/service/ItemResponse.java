// Stand-in for the Colombia ad SDK's answer to a request: plain, no answer is ever parsed (no ads are served); it holds the items set on it.
package com.ixvevel.colombia.android.service;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemResponse {
    private final AdRequestParams params;
    private final List<Item> paidItems = new ArrayList<>();
    private String adSlot;
    private String requestCode;
    private Exception exception;

    public ItemResponse(AdRequestParams params) {
        this.params = params;
    }

    public List<Item> getPaidItems() {
        return paidItems;
    }

    public List<Item> getOrganicItems() {
        return Collections.emptyList();
    }

    public void setPaidItems(Item item) {
        paidItems.add(item);
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    Exception getException() {
        return exception;
    }

    void parseJSONResponse(JSONObject item) {
    }

    String getAdSlot() {
        return adSlot;
    }

    public ColombiaAdManager getAdManager() {
        return params.getAdManager();
    }

    boolean isImpressed() {
        return false;
    }
}

// Stand-in for the Colombia ad SDK's answer to a request: plain, it holds no ads.
package com.ixvevel.colombia.android.service;

import java.util.Collections;
import java.util.List;

public final class ItemResponse {

    public List<Item> getPaidItems() {
        return Collections.emptyList();
    }

    public List<Item> getOrganicItems() {
        return Collections.emptyList();
    }
}

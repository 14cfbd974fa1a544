// Stand-in for the Colombia ad SDK's request listener.
package com.ixvevel.colombia.android.service;

public interface ItemListener {
    void onItemLoaded(ColombiaAdRequest request, ItemResponse response);

    void onItemRequestFailed(ColombiaAdRequest request, Exception exception);
}

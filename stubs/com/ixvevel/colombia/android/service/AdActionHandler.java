// Stand-in for the Colombia ad SDK's impression and click tracker: plain, tracks and sends nothing.
package com.ixvevel.colombia.android.service;

import android.view.View;

final class AdActionHandler {
    private static final AdActionHandler INSTANCE = new AdActionHandler();

    static AdActionHandler getInstance() {
        return INSTANCE;
    }

    void registerView(ItemResponse response, View adView) {
    }

    void registerAdView(ItemResponse response, View adView) {
    }

    void onAdClicked(Item item) {
    }

    void recordClick(Item item) {
    }

    void recordClickThrough(Item item) {
    }
}

// Stand-in for the Colombia ad SDK's VAST video ad data: plain, no VAST answer is ever loaded, so it holds no URLs.
package com.ixvevel.colombia.android.service;

import android.content.Context;

import com.ixvevel.colombia.android.vast.VastTrackingEvent;

import java.util.List;

final class VASTHelper {
    private String mediaFileUrl;
    private String clickThroughUrl;
    private List<VastTrackingEvent> clickTrackers;

    String getMediaFileUrl() {
        return mediaFileUrl;
    }

    String getClickThroughUrl() {
        return clickThroughUrl;
    }

    List<VastTrackingEvent> getClickTrackers() {
        return clickTrackers;
    }

    void handleClick(Context context, String url) {
    }
}

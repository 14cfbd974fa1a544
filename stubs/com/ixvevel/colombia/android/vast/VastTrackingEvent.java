// Stand-in for the Colombia ad SDK's VAST tracking event: the URL to ping.
package com.ixvevel.colombia.android.vast;

public final class VastTrackingEvent {
    private String url;

    public String getUrl() {
        return url;
    }
}

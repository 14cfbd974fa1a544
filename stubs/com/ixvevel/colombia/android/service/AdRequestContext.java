// Stand-in for the Colombia ad SDK's request context: what an ad request asks for.
package com.ixvevel.colombia.android.service;

import android.location.Location;

import java.util.Date;
import java.util.List;

public interface AdRequestContext {
    enum Gender {
        UNKNOWN, MALE, FEMALE
    }

    ColombiaAdManager getAdManager();

    List<AdRequestResponse> getAdRequests();

    Date getBirthDay();

    Gender getGender();

    Location getLocation();

    String getReferer();

    boolean downloadIcon();

    boolean downloadImage();

    boolean isVideoAutoPlay();

    boolean isWebViewEnabled();
}

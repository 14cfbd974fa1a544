// Stand-in for the Colombia ad SDK's ad manager: plain, holds no ads since none are served.
package com.ixvevel.colombia.android.service;

import android.content.Context;

public final class ColombiaAdManager {

    public enum ITEM_TYPE {
        CONTENT, APP, GENERAL
    }

    private final AdUtil adUtil = new AdUtil();

    private ColombiaAdManager() {
    }

    public static ColombiaAdManager create(Context context) {
        return new ColombiaAdManager();
    }

    public AdUtil getAdUtil() {
        return adUtil;
    }

    public void reset() {
    }

    public void destroy() {
    }
}

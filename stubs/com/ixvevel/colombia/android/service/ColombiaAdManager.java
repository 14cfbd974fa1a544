// Stand-in for the Colombia ad SDK's ad manager: plain, holds no ads since none are served.
package com.ixvevel.colombia.android.service;

import android.content.Context;

import com.ixvevel.colombia.android.internal.util.ImpressionTracker;

public final class ColombiaAdManager {

    public enum ITEM_TYPE {
        CONTENT, APP, GENERAL
    }

    public enum DFP_ITEM_TYPE {
        CONTENT, APP
    }

    private final AdUtil adUtil = new AdUtil();
    private final Context context;
    private ImpressionTracker impressionTracker;
    public boolean isOnCall;

    private ColombiaAdManager(Context context) {
        this.context = context;
    }

    public static ColombiaAdManager create(Context context) {
        return new ColombiaAdManager(context);
    }

    public AdUtil getAdUtil() {
        return adUtil;
    }

    ImpressionTracker getImpressionTracker() {
        if (impressionTracker == null) {
            impressionTracker = new ImpressionTracker(context);
        }
        return impressionTracker;
    }

    public void reset() {
    }

    public void destroy() {
    }
}

// Stand-in for the Colombia ad SDK's session: plain, never ready, since no ads are served.
package com.ixvevel.colombia.android.internal;

public final class ColombiaSession {
    public static int defaultDownloadLimitInApp = 5;
    public static int defaultDownloadLimitVideo = 1;
    public static int defaultShareOfVoice = 100;
    private static final ColombiaSession INSTANCE = new ColombiaSession();

    public String userAgent;
    public String connectionType;
    public int lite;
    public String appId;
    public String appVersion;

    public static ColombiaSession getInstance() {
        return INSTANCE;
    }

    public static ColombiaSession instance() {
        return INSTANCE;
    }

    public static boolean isReady() {
        return false;
    }

    public static void prepareUserAgent() {
        if (INSTANCE.userAgent == null) {
            INSTANCE.userAgent = SdkContext.getUserAgent();
        }
    }

    public static String getUserAgent() {
        return INSTANCE.userAgent;
    }

    public String userAgent() {
        return userAgent;
    }

    /** seconds the remote config is kept */
    public long getCacheTtl() {
        return 432000L;
    }

    /** percent of an ad's area that must show for an impression */
    public int getVisibleThreshold() {
        return 50;
    }

    public String getSponsoredAudience() {
        return null;
    }

    public String getSessionKey() {
        return null;
    }
}

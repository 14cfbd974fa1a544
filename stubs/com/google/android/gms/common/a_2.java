// Stand-in for Google Play services' GoogleApiAvailability (minified name): there are no Play services here.
package com.google.android.gms.common;

import android.content.Context;

public final class a_2 {
    /** ConnectionResult.SERVICE_MISSING */
    private static final int SERVICE_MISSING = 1;
    private static final a_2 INSTANCE = new a_2();

    /** getInstance */
    public static a_2 a() {
        return INSTANCE;
    }

    /** isGooglePlayServicesAvailable */
    public int a(Context context) {
        return SERVICE_MISSING;
    }
}

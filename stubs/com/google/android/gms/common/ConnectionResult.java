// Stand-in for Google Play services' ConnectionResult (minified members: a() hasResolution, c status code, d resolution).
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
    public final int c;
    public final PendingIntent d;

    public ConnectionResult(int statusCode, PendingIntent resolution) {
        c = statusCode;
        d = resolution;
    }

    public final boolean a() {
        return c != 0 && d != null;
    }
}

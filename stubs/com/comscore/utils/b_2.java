// Stand-in for comScore's logger (minified name): writes to the device log.
package com.comscore.utils;

import android.util.Log;

public final class b_2 {
    /** names the class that logs next */
    public static void b(Class<?> source) {
    }

    /** logs an error */
    public static void a(Throwable error) {
        Log.w("comScore", error);
    }
}

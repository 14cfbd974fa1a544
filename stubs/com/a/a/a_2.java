// Stand-in for the crash logger (minified name): plain, writes caught exceptions to the device log.
package com.a.a;

import android.util.Log;

public final class a_2 {
    public static void a(Throwable throwable) {
        Log.w("CrashLogger", throwable);
    }
}

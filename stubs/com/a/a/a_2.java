// Stand-in for the crash logger (minified name): plain, writes caught exceptions and messages to the device log.
package com.a.a;

import android.util.Log;

public final class a_2 {
    public static void a(Throwable throwable) {
        Log.w("CrashLogger", throwable);
    }

    public static void a(String message) {
        Log.w("CrashLogger", message);
    }

    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}

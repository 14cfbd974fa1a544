// Stand-in for the crash logger under its CrashLogger names: plain, hands on to the crash logger stand-in com.a.a.a_2 (device log).
package com.crash.reporting;

import com.a.a.a_2;

public class CrashLogger {
    public static void log(Throwable throwable) {
        a_2.a(throwable);
    }

    public static void log(int priority, String tag, String message) {
        a_2.a(priority, tag, message);
    }

    public static void logException(Throwable throwable) {
        a_2.a(throwable);
    }
}

// Stand-in for a crash-report logger: plain, writes the reported error to the device log.
package com.crashreport.logging;

import android.util.Log;

public final class CrashLogger {
    public static void log(Throwable throwable) {
        Log.w("CrashLogger", throwable);
    }
}

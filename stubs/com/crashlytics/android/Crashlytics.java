// Stand-in for Crashlytics: plain, reports nothing.
package com.crashlytics.android;

public final class Crashlytics {
    public static void setString(String key, String value) {
    }

    public static void logException(Throwable throwable) {
    }
}

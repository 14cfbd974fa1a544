// Stand-in for Google Analytics' parameter names (minified name).
package com.google.android.gms.analytics;

public final class g {
    /** an indexed parameter name, e.g. "&cd" and 1 give "&cd1" */
    public static String a(String prefix, int index) {
        return prefix + index;
    }
}

// Stand-in for Google Play services' Preconditions (minified name).
package com.google.android.gms.common.internal;

public final class c_2 {
    /** checkNotNull */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}

// Stand-in for the Colombia ad SDK's cookie set-up: plain, sets no cookies.
package com.ixvevel.colombia.android.internal.util;

public final class CookieInitializer {
    public static void initialize() {
    }
}

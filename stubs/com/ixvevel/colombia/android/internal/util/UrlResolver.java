// Stand-in for the Colombia ad SDK's URL resolver: plain, URLs are used as given.
package com.ixvevel.colombia.android.internal.util;

public final class UrlResolver {
    public static String resolve(String url) {
        return url;
    }
}

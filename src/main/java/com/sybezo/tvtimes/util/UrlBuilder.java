/*
 * Prefixes an endpoint with one of two base hosts: "p" in any case selects the media host, while
 * anything else, including null, selects the portal host. It then substitutes every occurrence of
 * the target across the whole string.
 */
package com.sybezo.tvtimes.util;

public final class UrlBuilder {

    public static String buildUrl(String endPoint, String target, String replacement, String baseUrlType) {

        String prefix = "http://portal.example";

        if (baseUrlType != null) {

            if (baseUrlType.equalsIgnoreCase("p")) {
                prefix = "http://media.example";
            }
        }

        return new StringBuilder(endPoint).insert(0, prefix).toString().replace(target, replacement);
    }
}

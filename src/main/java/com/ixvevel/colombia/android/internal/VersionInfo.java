/*
 * Builds the tag used for every log call from a product tag, a platform prefix and a version
 * string. It also holds version labels and numeric version parts.
 */
package com.ixvevel.colombia.android.internal;

public final class VersionInfo {

    public static final String COLOMBIA_TAG = "[Colombia]";
    public static final String AOS_PREFIX = "aos:";
    /**
     * Concatenation gives "[Colombia]-aos:3.1.20", the tag that PreferenceStore passes to each of
     * its log calls.
     */
    public static final String LOG_TAG = COLOMBIA_TAG + "-" + AOS_PREFIX + "3.1.20";

    public static final String RELEASE_DATE = "2016-06-13";
    public static final String VERSION_3_1_14 = AOS_PREFIX + "3.1.14";
    public static final String VERSION_3_1_20 = AOS_PREFIX + "3.1.20";

    private static final int VERSION_MAJOR = 3;
    private static final int VERSION_MINOR = 1;
    private static final int VERSION_PATCH = 20;
    private static final int OLD_PATCH = 14;
}

/*
 * Holds compile-time constants for a release, non-debug, prod build of this package, plus -1 and
 * empty-string placeholders.
 */
package com.ixvevel.colombia.android;

public final class BuildInfo {
    public static final String buildType = "release";
    public static final boolean debug =  false;
    public static final String emptyValue = "";
    public static final String environment = "prod";
    public static final int noValue = -1;
    public static final String packageName = "com.ixvevel.colombia.android";
}

// Stand-in for Google Play services' Result (minified name).
package com.google.android.gms.common.api;

public interface g {
}

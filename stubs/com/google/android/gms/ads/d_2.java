// Stand-in for Google's AdSize (minified name).
package com.google.android.gms.ads;

public final class d_2 {
    public d_2(int width, int height) {
    }
}

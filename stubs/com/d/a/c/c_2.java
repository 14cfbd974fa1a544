// Stand-in for Universal Image Loader's log helper L (minified name): hands on to the served one.
package com.d.a.c;

import com.nostra13.universalimageloader.utils.L;

public final class c_2 {
    public static void c(String message) {
        L.w(message);
    }
}

// Stand-in for Glide (minified name): hands on to Glide 3.7.0.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.d.b.a.c_2;

public final class e_2 {
    /** the bitmap pool */
    public final c_2 b;

    private e_2(Glide glide) {
        b = new c_2(glide.getBitmapPool());
    }

    /** get */
    public static e_2 a(Context context) {
        return new e_2(Glide.get(context));
    }
}

// Stand-in for Glide's BitmapResource (minified name): holds one bitmap.
package com.bumptech.glide.d.d.a;

import android.graphics.Bitmap;

import com.bumptech.glide.d.b.k;

public final class c_2 implements k<Bitmap> {
    private final Bitmap bitmap;

    private c_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** obtain */
    public static c_2 a(Bitmap bitmap, com.bumptech.glide.d.b.a.c_2 pool) {
        return bitmap == null ? null : new c_2(bitmap);
    }

    @Override
    public Bitmap a() {
        return bitmap;
    }
}

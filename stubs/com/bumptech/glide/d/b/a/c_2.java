// Stand-in for Glide's BitmapPool (minified name): hands on to Glide 3.7.0's pool.
package com.bumptech.glide.d.b.a;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class c_2 {
    private final BitmapPool pool;

    public c_2(BitmapPool pool) {
        this.pool = pool;
    }

    /** get: a pooled bitmap of this size, or null */
    public Bitmap a(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }
}

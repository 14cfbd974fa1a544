package com.library.glide.helper;

import android.content.Context;

import com.bumptech.glide.d.b.b.f;
import com.bumptech.glide.e.a_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;

public class ToiGlideModule implements a_2 {

    private static final int GLIDE_DISK_CACHE_SIZE_MB = 10;

    @Override
    public void applyOptions(Context context, f_2 builder) {
        // The only option set here: the builder's h receives a new f made from this context.
        builder.h = new f(context, (byte) 0);
    }

    @Override
    public void registerComponents(Context context, e_2 glide) {
    }
}

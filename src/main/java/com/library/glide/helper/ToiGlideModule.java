package com.library.glide.helper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class ToiGlideModule implements GlideModule {

    private static final int GLIDE_DISK_CACHE_SIZE_MB = 10;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The only option set here: the builder's disk cache factory becomes a new
        // InternalCacheDiskCacheFactory made from this context.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}

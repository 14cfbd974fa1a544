// Stand-in for Glide's InternalCacheDiskCacheFactory (minified name): hands on to Glide 3.7.0's.
package com.bumptech.glide.d.b.b;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public final class f implements DiskCache.Factory {
    private final InternalCacheDiskCacheFactory factory;

    public f(Context context, byte unused) {
        factory = new InternalCacheDiskCacheFactory(context);
    }

    @Override
    public DiskCache build() {
        return factory.build();
    }
}

// Stand-in for Universal Image Loader's ImageLoaderConfiguration and its Builder (minified names): builds the served one.
package com.d.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

public final class e_2 {
    final ImageLoaderConfiguration configuration;

    /** The builder's fields are complete here (its caller fills in the defaults). */
    public e_2(a_2 builder, byte unused) {
        ImageLoaderConfiguration.Builder real = new ImageLoaderConfiguration.Builder(builder.b)
                .taskExecutor(builder.c)
                .taskExecutorForCachedImages(builder.d)
                .memoryCache(builder.n)
                .diskCache(builder.o)
                .imageDownloader(builder.q)
                .imageDecoder(builder.r)
                .defaultDisplayImageOptions(builder.s.options);
        if (builder.t) {
            real.writeDebugLogs();
        }
        configuration = real.build();
    }

    public static class a_2 {
        public Context b;
        public Executor c;
        public Executor d;
        public boolean e;
        public boolean f;
        public int g_3 = 3;
        public int h = Thread.NORM_PRIORITY - 2;
        public boolean i;
        public QueueProcessingType j = QueueProcessingType.FIFO;
        public int k;
        public long l;
        public int m;
        public MemoryCache n;
        public DiskCache o;
        public FileNameGenerator p;
        public ImageDownloader q;
        public ImageDecoder r;
        public c_2 s;
        public boolean t;

        public a_2(Context context) {
            b = context.getApplicationContext();
        }
    }
}

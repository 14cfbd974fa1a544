// Stand-in for Universal Image Loader's DisplayImageOptions and its Builder (minified names): wraps the served one.
package com.d.a.b;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public final class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        public int a;
        public int b;
        public int c;
        public boolean h;
        public boolean i;
        public BitmapFactory.Options k = new BitmapFactory.Options();
        public BitmapDisplayer q = DefaultConfigurationFactory.createBitmapDisplayer();

        public c_2 a() {
            return new c_2(new DisplayImageOptions.Builder()
                    .showImageOnLoading(a)
                    .showImageForEmptyUri(b)
                    .showImageOnFail(c)
                    .cacheInMemory(h)
                    .cacheOnDisk(i)
                    .decodingOptions(k)
                    .displayer(q)
                    .build());
        }
    }
}

// Stand-in for Universal Image Loader's LruMemoryCache (minified name): the served one.
package com.d.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class b_2 extends LruMemoryCache {
    public b_2(int maxSize) {
        super(maxSize);
    }
}

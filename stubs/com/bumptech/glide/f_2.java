// Stand-in for Glide's GlideBuilder (minified name): holds the options a module sets.
package com.bumptech.glide;

import com.bumptech.glide.load.engine.cache.DiskCache;

public final class f_2 {
    /** the disk cache factory */
    public DiskCache.Factory h;
}

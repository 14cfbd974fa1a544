/*
 * Callable that, while holding the DiskCache's monitor, processes its journal and, when
 * needsRebuild says so, rebuilds it and zeroes redundantOpCount. It returns early when the journal
 * is null and always returns null.
 */
package com.ixvevel.colombia.android.commons.cache;

import java.io.IOException;
import java.util.concurrent.Callable;

final class DiskCacheTrimTask implements Callable {
       final DiskCache diskCache;

       DiskCacheTrimTask(DiskCache diskcache) {
            super();
            this.diskCache = diskcache;
        }

   public final Object call() throws IOException {
        synchronized (diskCache) {
            if (diskCache.journal == null) {
                return null;
            }
            diskCache.processJournal();
            if (diskCache.needsRebuild()) {
                diskCache.rebuild();
                diskCache.redundantOpCount = 0;
            }
        }
        return null;
    }
}

// Stand-in for the Colombia ad SDK's disk cache: plain, it keeps no entries and has no journal.
package com.ixvevel.colombia.android.commons.cache;

import java.io.Writer;

final class DiskCache {
    Writer journal;
    int redundantOpCount;

    void processJournal() {
    }

    boolean needsRebuild() {
        return false;
    }

    void rebuild() {
    }
}

// Stand-in for Tag Manager's container refresh callback (minified name): plain, refreshes nothing.
package com.google.android.gms.tagmanager;

public final class dc$1 {
    public dc$1(dc pendingResult) {
    }
}

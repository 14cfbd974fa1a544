// Stand-in for Tag Manager's ContainerHolder implementation (minified name): holds the container, if any.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

public final class db implements b_2 {
    final a_2 container;

    public db(d_2 tagManager, Context context, a_2 container, Looper looper) {
        this.container = container;
    }
}

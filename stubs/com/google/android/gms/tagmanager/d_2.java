// Stand-in for Tag Manager's TagManager (minified name): plain, loads no container over the network.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

public final class d_2 {
    private static d_2 instance;

    public final ContainerLoader a = new ContainerLoader();
    public final Context b;
    public final c_2 c = new c_2();
    public final Looper f = Looper.getMainLooper();

    private d_2(Context context) {
        b = context.getApplicationContext();
    }

    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2(context);
        }
        return instance;
    }

    public static synchronized d_2 a() {
        return instance;
    }

    public static final class ContainerLoader {
        public dc a(Context context, d_2 tagManager, String containerId, Looper looper) {
            return new dc(context, tagManager, containerId, looper);
        }
    }
}

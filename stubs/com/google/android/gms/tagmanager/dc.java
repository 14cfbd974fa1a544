// Stand-in for Tag Manager's pending container result (minified name): plain, nothing is saved or fetched, and the
// callback gets a holder at once.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.h;
import com.google.android.gms.internal.ds;

import java.util.concurrent.TimeUnit;

public final class dc {
    public final Looper a;
    public final Context b;
    public final String h;
    public final Context i;
    public final d_2 j;
    public final String k;
    public final Loader l = new Loader();
    public db m;
    public final Loader n = new Loader();
    public dc$1 o;

    dc(Context context, d_2 tagManager, String containerId, Looper looper) {
        a = looper;
        b = context;
        h = containerId;
        i = context;
        j = tagManager;
        k = containerId;
    }

    public boolean f() {
        return false;
    }

    public void a(h callback, TimeUnit unit) {
        callback.a(m != null ? m : new db(j, b, null, a));
    }

    public final class b_2 {
        public b_2(byte unused) {
        }
    }

    public final class c_2 {
        public c_2(byte unused) {
        }
    }

    /** Reads the saved container and fetches a fresh one: here neither exists. */
    public static final class Loader {
        public void a(Object callback) {
        }

        public ds.c_2 a(String containerId) {
            return null;
        }

        public void a(long delay, String url) {
        }

        public void b() {
        }
    }
}

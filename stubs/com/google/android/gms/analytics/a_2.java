// Stand-in for Google Analytics (minified name): plain, tracks and sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public final class a_2 {
    private static a_2 instance;

    /** dry run */
    public boolean b;
    /** app opt-out */
    public boolean c;
    /** the hit store */
    public final Hits e = new Hits();

    /** getInstance */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** newTracker */
    public d_2 a(String trackingId) {
        return new d_2();
    }

    public static final class Hits {
        /** the dispatcher */
        public Hits c() {
            return this;
        }

        /** drops the hits not yet sent */
        public void b() {
        }
    }
}

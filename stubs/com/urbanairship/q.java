// Stand-in for Urban Airship's UAirship (minified name): plain, takes off without registering or opening a connection.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.actions.d_2;
import com.urbanairship.push.iam.c_2;
import com.urbanairship.push.j;

public final class q {
    private static q shared;
    /** Handed out before take-off: no channel, nothing registered. */
    private static final q grounded = new q(null);
    private static Context context;

    public final j k;
    public final c_2 o = new c_2();
    public final d_2 f = new d_2();

    private q(Context context) {
        k = new j(context);
    }

    public static q a() {
        return shared != null ? shared : grounded;
    }

    public static Context h() {
        return context;
    }

    public static void a(Application application, b_2 options, a_2 callback) {
        context = application.getApplicationContext();
        shared = new q(context);
        callback.a(shared);
    }

    public interface a_2 {
        void a(q airship);
    }
}

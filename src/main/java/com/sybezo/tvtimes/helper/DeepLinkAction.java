/*
 * Reacts to an action argument whose value i.a turns into a Uri by restarting SplashActivity,
 * which gets that Uri's string in the "DEEPLINK" extra. b accepts an argument only when both the
 * value and i.a's result are non-null, and a returns e_2.a() whether or not anything was launched.
 */
package com.sybezo.tvtimes.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sybezo.tvtimes.activity.SplashActivity;
import com.urbanairship.d.i;
import com.urbanairship.q;

public final class DeepLinkAction extends com.urbanairship.actions.a_2 {
    @Override // com.urbanairship.actions.a_2
    public final com.urbanairship.actions.e_2 a(com.urbanairship.actions.b_2 arguments) {
        Uri deepLinkUri = i.a(arguments.b.a());
        if (deepLinkUri != null) {
            String uri = deepLinkUri.toString();
            Context context = q.h();
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("DEEPLINK", uri);
            // 32768 and 268435456 are Intent.FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_NEW_TASK,
            // so the splash screen starts as the root of a fresh task.
            intent.addFlags(32768);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
        return com.urbanairship.actions.e_2.a();
    }

    @Override // com.urbanairship.actions.a_2
    public final boolean b(com.urbanairship.actions.b_2 arguments) {
        return (arguments.b.a() == null || i.a(arguments.b.a()) == null) ? false : true;
    }
}

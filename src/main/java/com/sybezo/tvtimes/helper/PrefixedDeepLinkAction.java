/*
 * Works like DeepLinkAction, restarting SplashActivity as the root of a fresh task. The difference
 * is that the "DEEPLINK" extra carries "w|" followed by the Uri string, for example "w|" plus the
 * link. The check in b is the same: the argument value and i.a's Uri must both be non-null.
 */
package com.sybezo.tvtimes.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sybezo.tvtimes.activity.SplashActivity;
import com.urbanairship.d.i;
import com.urbanairship.q;

public final class PrefixedDeepLinkAction extends com.urbanairship.actions.a_2 {
    @Override // com.urbanairship.actions.a_2
    public final com.urbanairship.actions.e_2 a(com.urbanairship.actions.b_2 arguments) {
        Uri deepLinkUri = i.a(arguments.b.a());
        if (deepLinkUri != null) {
            String uri = deepLinkUri.toString();
            Context context = q.h();
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("DEEPLINK", "w|"+uri);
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

package com.sybezo.tvtimes.manager;

import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.sybezo.tvtimes.R;
import com.urbanairship.q;

public final class AnalyticsHelper$1 implements q.a_2 {

    final   AnalyticsHelper analytics;

    public AnalyticsHelper$1(AnalyticsHelper analytics) { this.analytics = analytics; }

    @Override
    public final void a(q airship) {
        final com.urbanairship.push.a.a_2 notificationFactory = new com.urbanairship.push.a.a_2(q.h());
        notificationFactory.b = ContextCompat.getColor(q.h(),R.color.colorPrimary);
        notificationFactory.a = R.drawable.ic_notification;

        if (Build.VERSION.SDK_INT >= 21) {
            airship.k.a = notificationFactory;
        }
    }
}

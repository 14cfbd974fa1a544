/*
 * Holds one eagerly created AnalyticsHelper and static setup for two libraries. init passes a
 * Context and two string resources to methods of k. The two nested classes implement interfaces
 * from the urbanairship package: one builds and installs a notification factory, and the other
 * answers a yes/no check over action arguments.
 */
package com.sybezo.tvtimes.manager;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.comscore.a.k;
import com.sybezo.tvtimes.R;
import com.urbanairship.q;

public final class AnalyticsHelper   {

    private static AnalyticsHelper INSTANCE = new AnalyticsHelper();

    public boolean  initialized = false;

    private AnalyticsHelper() { }

    public static AnalyticsHelper getInstance() { return INSTANCE; }

    public static void  init(Context context) {
        k.a(context);
        k.a(context.getString(R.string.comscore_customer_c2));
        k.b(context.getString(R.string.comscore_publisher_secret));
    }

    public static final class NotificationFactorySetup implements q.a_2 {

        final   AnalyticsHelper analytics;

        public NotificationFactorySetup(AnalyticsHelper analytics) { this.analytics = analytics; }

        /**
         * Resolves colorPrimary to a color int and sets the notification drawable id on the new
         * factory. It is assigned to airship.k.a only on API 21 and above, so below that the
         * factory is built but not installed.
         */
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

    public static final class NotPushReceivedPredicate implements com.urbanairship.actions.d_2.b_2 {

        final   AnalyticsHelper analytics;

        public NotPushReceivedPredicate(AnalyticsHelper analytics) {
            this.analytics = analytics;
        }

        /**
         * Returns false only when arguments.a equals 1; every other value passes.
         */
        @Override
        public final boolean a(com.urbanairship.actions.b_2 arguments) {
            return  ( arguments.a != 1 );
        }
    }
}

package com.sybezo.tvtimes.manager;

import android.content.Context;

import com.comscore.a.k;
import com.sybezo.tvtimes.R;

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
}

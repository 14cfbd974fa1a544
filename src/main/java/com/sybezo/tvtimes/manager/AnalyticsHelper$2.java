package com.sybezo.tvtimes.manager;

public final class AnalyticsHelper$2 implements com.urbanairship.actions.d_2.b_2 {

    final   AnalyticsHelper analytics;

    public AnalyticsHelper$2(AnalyticsHelper analytics) {
        this.analytics = analytics;
    }

    @Override
    public final boolean a(com.urbanairship.actions.b_2 arguments) {
        return  ( arguments.a != 1 );
    }
}

// Stand-in for the tweet loader's callback (minified name): hands the result on and logs a failure.
package com.twitter.sdk.android.tweetui;

import android.util.Log;

import com.twitter.sdk.android.core.a.m;
import com.twitter.sdk.android.core.e_2;
import com.twitter.sdk.android.core.l;
import com.twitter.sdk.android.core.s;

public final class x$1 extends e_2<m> {
    private final e_2<m> callback;
    private final String logTag;

    public x$1(e_2<m> callback, String logTag, e_2<m> loggedCallback) {
        this.callback = callback;
        this.logTag = logTag;
    }

    @Override
    public void a(l<m> result) {
        callback.a(result);
    }

    @Override
    public void a(s exception) {
        Log.w(logTag, "Tweet not loaded", exception);
        callback.a(exception);
    }
}

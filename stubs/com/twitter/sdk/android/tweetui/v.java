// Stand-in for Twitter's TweetUi (minified name): plain, no network; a tweet loads as its id alone, at once.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.a.m;
import com.twitter.sdk.android.core.e_2;
import com.twitter.sdk.android.core.l;

public final class v {
    private static final v INSTANCE = new v();

    /** The tweet repository. */
    public final Tweets f = new Tweets();

    public static v e() {
        return INSTANCE;
    }

    public static final class Tweets {
        /** Loads a tweet by id. */
        public void c(long id, e_2<m> callback) {
            callback.a(new l<>(new m(id)));
        }
    }
}

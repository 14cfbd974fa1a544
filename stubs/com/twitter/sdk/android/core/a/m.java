// Stand-in for Twitter's Tweet model (minified name): plain, holds the tweet's id alone.
package com.twitter.sdk.android.core.a;

public final class m {
    public final long id;

    public m(long id) {
        this.id = id;
    }
}

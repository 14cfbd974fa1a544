// Stand-in for Twitter's Result (minified name): the data a call hands back.
package com.twitter.sdk.android.core;

public final class l<T> {
    public final T a;

    public l(T data) {
        this.a = data;
    }
}

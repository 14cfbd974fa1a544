// Stand-in for Twitter's Callback (minified name): success gets the result, failure the exception.
package com.twitter.sdk.android.core;

public abstract class e_2<T> {
    public abstract void a(l<T> result);

    public abstract void a(s exception);
}

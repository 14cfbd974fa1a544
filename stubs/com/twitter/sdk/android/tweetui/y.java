// Stand-in for Twitter's TweetView (minified name): a plain text line naming the tweet.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.TextView;

import com.twitter.sdk.android.core.a.m;

public final class y extends TextView {
    public y(Context context, m tweet) {
        super(context);
        setText("Tweet " + tweet.id);
    }
}

// Stand-in for the Twitter kit of Fabric: plain, signs in nowhere.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

public final class Twitter {
    public Twitter(TwitterAuthConfig config) {
    }
}

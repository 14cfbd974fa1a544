// Stand-in for Twitter's TwitterAuthConfig: plain, the key and secret go nowhere.
package com.twitter.sdk.android.core;

public final class TwitterAuthConfig {
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}

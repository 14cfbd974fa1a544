// Stand-in for TwitterException (minified name).
package com.twitter.sdk.android.core;

public class s extends RuntimeException {
}

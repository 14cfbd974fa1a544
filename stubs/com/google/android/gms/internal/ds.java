// Stand-in for Tag Manager's container resource messages (minified name); nothing is saved, so none is ever read.
package com.google.android.gms.internal;

public final class ds {
    public static final class c_2 {
    }
}

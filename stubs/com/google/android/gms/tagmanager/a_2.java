// Stand-in for Tag Manager's Container (minified name): plain, holds no tags.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.internal.ds;

public final class a_2 {
    public a_2(Context context, c_2 dataLayer, String containerId, ds.c_2 resource) {
    }
}

// Stand-in for the missing entry point of the Colombia ad SDK: plain, no ads are served.
package com.ixvevel.colombia.android.service;

import android.content.Context;

import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.internal.SdkContext;

public final class Colombia {
    public static void initialize(Context context, int publisherId) {
        SdkContext.context = context.getApplicationContext();
    }

    /** No ads are served: the request ends in its listeners' failure path. */
    public static void getNativeAds(ColombiaAdRequest request) throws ColombiaException {
        request.fail(new ColombiaException("no ads are served"));
    }
}

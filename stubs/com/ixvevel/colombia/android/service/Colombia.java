// Stand-in for the missing entry point of the Colombia ad SDK: plain, no ads are served.
package com.ixvevel.colombia.android.service;

import android.content.Context;

public final class Colombia {
    public static void initialize(Context context, int publisherId) {
    }
}

// Stand-in for the Colombia ad SDK's audience helpers: plain, there is no advertising id.
package com.ixvevel.colombia.dmp.android;

import android.content.Context;

public final class Utils {
    public static String getAAID(Context context) {
        return null;
    }

    /** 1 when ad tracking is limited */
    public static int getLite() {
        return 1;
    }
}

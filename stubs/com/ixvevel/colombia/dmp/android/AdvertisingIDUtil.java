// Stand-in for the Colombia ad SDK's advertising id fetcher: plain, there are no Play services here, so there is no id.
package com.ixvevel.colombia.dmp.android;

import android.content.Context;

public final class AdvertisingIDUtil {
    public static void retrieveAndSetAAID(Context context) {
    }
}

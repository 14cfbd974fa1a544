// Stand-in for the Colombia ad SDK's DmpManager: plain, collects and sends no audience data.
package com.ixvevel.colombia.dmp.android;

import android.content.Context;

public final class DmpManager {
    public static void enablePersona(Context context) {
    }

    public static void disablePersona(Context context) {
    }
}

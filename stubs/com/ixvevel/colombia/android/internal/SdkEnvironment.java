// Stand-in for the Colombia ad SDK's environment: the context and the screen's orientation.
package com.ixvevel.colombia.android.internal;

import android.content.Context;
import android.content.res.Configuration;

public final class SdkEnvironment {

    public static Context getContext() {
        return SdkContext.getContext();
    }

    /** "p" in portrait, "l" in landscape */
    public static String getDisplayMode() {
        return getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? "l" : "p";
    }
}

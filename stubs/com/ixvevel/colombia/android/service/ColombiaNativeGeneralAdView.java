// Stand-in for the Colombia ad SDK's native general ad view: plain, only the item it shows is used.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.widget.FrameLayout;

public final class ColombiaNativeGeneralAdView extends FrameLayout {
    Item nativeAd;

    public ColombiaNativeGeneralAdView(Context context) {
        super(context);
    }
}

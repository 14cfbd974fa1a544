// Stand-in for the Colombia ad SDK's native video ad view: plain, only the item it shows is used.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.widget.FrameLayout;

public final class ColombiaNativeVideoAdView extends FrameLayout {
    Item nativeAd;

    public ColombiaNativeVideoAdView(Context context) {
        super(context);
    }
}

// Stand-in for the Colombia ad SDK's native lead ad view: plain, only the item it shows is used.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.widget.FrameLayout;

public final class ColombiaNativeLeadAdView extends FrameLayout {
    Item nativeAd;

    public ColombiaNativeLeadAdView(Context context) {
        super(context);
    }
}

// Stands in for the Colombia ad SDK's native ad view: the content ad view under another name.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;

public class ColombiaNativeAdView extends ColombiaNativeContentAdView {

    public ColombiaNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

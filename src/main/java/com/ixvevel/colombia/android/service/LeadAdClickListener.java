package com.ixvevel.colombia.android.service;

import android.view.View;

/**
 * Click listener that passes the lead ad view's native ad to {@link AdInteractionHandler}
 */
final class LeadAdClickListener implements View.OnClickListener {

    final ColombiaNativeLeadAdView leadAdView;

    LeadAdClickListener(final ColombiaNativeLeadAdView vlav) {
        this.leadAdView = vlav;
    }

    @Override
    public final void onClick(final View view) {
        // nativeAd is read at click time, so the ad bound when tapped is the one reported.
        AdInteractionHandler.getInstance().handleClick(leadAdView.nativeAd);
    }
}

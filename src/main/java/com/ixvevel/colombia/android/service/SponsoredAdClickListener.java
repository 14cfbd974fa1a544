package com.ixvevel.colombia.android.service;

import android.view.View;

/**
 * Click listener that passes the sponsored ad view's native ad to {@link AdInteractionHandler}.
 * Checks that the click events are not too close to each other time wise and
 * ignores any click events too close to each other.
 */
final class SponsoredAdClickListener implements View.OnClickListener {

    final ColombiaNativeSponsoredAdView sponsoredAdView;

    SponsoredAdClickListener(final ColombiaNativeSponsoredAdView vsav) {
        this.sponsoredAdView = vsav;
    }

    @Override
    public final void onClick(final View view) {
        // Clicks within 5000 ms of the last accepted one are dropped. For example, if the last
        // click was at 10000, a click at 14999 is ignored and one at 15000 passes.
        if (!(System.currentTimeMillis() < sponsoredAdView.clickTime + 5000L)) {

            if (sponsoredAdView.handler != null) {
                // cancel any currently running handler tasks
                sponsoredAdView.handler.removeMessages(0);
            }
            // Audio is released before the click is handled.
            if (sponsoredAdView.mediaPlayer != null && sponsoredAdView.playAudio) {
                sponsoredAdView.releaseMediaPlayer();
            }
            // Only accepted clicks update the timestamp, so ignored taps do not extend the window.
            sponsoredAdView.clickTime = System.currentTimeMillis();
            AdInteractionHandler.getInstance().handleClick(sponsoredAdView.nativeAd);
        }
    }
}

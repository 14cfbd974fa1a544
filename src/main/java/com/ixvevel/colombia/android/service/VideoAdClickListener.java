package com.ixvevel.colombia.android.service;

import android.view.View;

/**
 * Click listener that passes the video ad view's native ad to {@link AdInteractionHandler}
 */
final class VideoAdClickListener implements View.OnClickListener {

    final ColombiaNativeVideoAdView videoAdView;

    VideoAdClickListener(final ColombiaNativeVideoAdView vvav) {
        this.videoAdView = vvav;
    }

    @Override
    public final void onClick(final View view) {
        AdInteractionHandler.getInstance().handleClick(videoAdView.nativeAd);
    }
}

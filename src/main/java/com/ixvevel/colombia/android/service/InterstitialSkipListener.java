/*
 * On a click of the skip control, pauses and suspends the interstitial's video view, then reports
 * SKIPPED through the activity's user-action handling.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;

import com.ixvevel.colombia.android.commons.USER_ACTION;

final class InterstitialSkipListener implements View.OnClickListener {

    final InterstitialActivity interstitialActivity;

    InterstitialSkipListener(final InterstitialActivity vi) {
        this.interstitialActivity = vi;
    }

    @Override
    public final void onClick(final View view) {
        interstitialActivity.videoView.pause();
        interstitialActivity.videoView.suspend();
        interstitialActivity.handleUserAction(USER_ACTION.SKIPPED);
    }
}

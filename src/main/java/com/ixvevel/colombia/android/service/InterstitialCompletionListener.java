/*
 * When the interstitial's audio finishes, marks the player COMPLETED, releases it and, one second
 * later, sends an empty message 0 to the activity's audio handler.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;

final class InterstitialCompletionListener implements MediaPlayer.OnCompletionListener {

    final InterstitialActivity activity;

    InterstitialCompletionListener(final InterstitialActivity ia) {
        this.activity = ia;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        activity.mediaPlayerState = COLOMBIA_PLAYER_STATE.COMPLETED;
        activity.releaseMediaPlayer();
        activity.audioHandler.sendEmptyMessageDelayed(0, 1000);
    }
}

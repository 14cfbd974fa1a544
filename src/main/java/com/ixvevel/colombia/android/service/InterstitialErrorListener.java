/*
 * On a playback error of the interstitial's media player, marks it ERROR, releases it and has the
 * activity schedule a message after 1000 ms.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;

final class InterstitialErrorListener implements MediaPlayer.OnErrorListener {

    final InterstitialActivity activity;

    InterstitialErrorListener(final InterstitialActivity ia) {
        this.activity = ia;
    }

    @Override
    public final boolean onError(final MediaPlayer player, final int what, final int extra) {
        activity.mediaPlayerState = COLOMBIA_PLAYER_STATE.ERROR;
        activity.releaseMediaPlayer();
        activity.scheduleDelayedMessage(1000);
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // OnCompletionListener, if one is set.
        return false;
    }
}

/*
 * Starts the interstitial's audio at full volume on both channels as soon as its media player has
 * prepared.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;

final class InterstitialPreparedListener implements MediaPlayer.OnPreparedListener {

    final InterstitialActivity activity;
    final MediaPlayer player;

    InterstitialPreparedListener(final InterstitialActivity ia, final MediaPlayer mediaPlayer) {
        this.activity = ia;
        this.player = mediaPlayer;
    }

    @Override
    public final void onPrepared(final MediaPlayer preparedPlayer) {
        // PREPARED lasts only until start() returns; from then on the state reads STARTED, which
        // the playback controller needs before it will pause the player.
        activity.mediaPlayerState = COLOMBIA_PLAYER_STATE.PREPARED;
        player.setVolume(1.0f, 1.0f);
        player.start();
        activity.mediaPlayerState = COLOMBIA_PLAYER_STATE.STARTED;
    }
}

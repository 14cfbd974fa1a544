/*
 * Starts a sponsored ad's audio at full volume once its player has prepared. The view's state
 * moves through PREPARED to STARTED, and any pending handler message 0 is cleared.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.internal.Log;

/**
 * Callback for when an audio sponsored ad is prepared. Calls start.
 */
final class SponsoredPreparedListener implements android.media.MediaPlayer.OnPreparedListener {

    final ColombiaNativeSponsoredAdView sponsoredAdView;
    final android.media.MediaPlayer mediaPlayer;

    SponsoredPreparedListener(final ColombiaNativeSponsoredAdView vsav, final MediaPlayer vmp) {
        this.sponsoredAdView = vsav;
        this.mediaPlayer = vmp;
    }

    @Override
    public final void onPrepared(final android.media.MediaPlayer player) {
        Log.logInternal(ColombiaNativeSponsoredAdView.LOG_TAG, "on prepared");
        sponsoredAdView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.PREPARED);
        // Acts on the player captured at construction, not on the callback's argument.
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        // Once STARTED is set, the playback controller's pause branch applies. Message 0 is then
        // cancelled, including the delayed one the completion listener sends 3 seconds after an
        // earlier play.
        sponsoredAdView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.STARTED);
        // cancel any currently running handler tasks
        sponsoredAdView.handler.removeMessages(0);
    }
}

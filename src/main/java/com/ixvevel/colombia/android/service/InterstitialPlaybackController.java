/*
 * Maps ad controller pause and resume events onto the interstitial's video view and its audio
 * player. The media player is paused only from STARTED and restarted only from PAUSED, using the
 * state the activity keeps for it.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.internal.util.AdController;

final class InterstitialPlaybackController extends AdController {

    final InterstitialActivity interstitialActivity;

    InterstitialPlaybackController(final InterstitialActivity vi) {
        this.interstitialActivity = vi;
    }

    @Override
    public final void onPause() {
        if (interstitialActivity.videoView != null) {
            interstitialActivity.videoView.pause();
            // The position is read after pausing, so it records where playback stopped.
            interstitialActivity.videoPosition = interstitialActivity.videoView.getCurrentPosition();
        }
        // Both isPlaying and the STARTED state must hold; a player that is only prepared,
        // completed or failed is left alone.
        if (interstitialActivity.mediaPlayer != null && interstitialActivity.mediaPlayer.isPlaying()
                && interstitialActivity.mediaPlayerState == COLOMBIA_PLAYER_STATE.STARTED) {
            interstitialActivity.mediaPlayer.pause();
            interstitialActivity.mediaPlayerState = COLOMBIA_PLAYER_STATE.PAUSED;
        }
    }

    @Override
    public final void onResume() {
        if (interstitialActivity.videoView != null) {
            interstitialActivity.videoView.resume();
        }
        // Only a PAUSED player is restarted, so a player in COMPLETED or ERROR state does not
        // start again on resume.
        if (interstitialActivity.mediaPlayer != null && !interstitialActivity.mediaPlayer.isPlaying()
                && interstitialActivity.mediaPlayerState == COLOMBIA_PLAYER_STATE.PAUSED) {
            interstitialActivity.mediaPlayer.start();
            interstitialActivity.mediaPlayerState = COLOMBIA_PLAYER_STATE.STARTED;
        }
    }
}

/*
 * Maps ad controller pause and resume events onto the sponsored view's media player, keyed on the
 * player state the view keeps. Both calls do nothing when no player exists. On resume, a player in
 * PAUSED or PREPARED state that is not playing is started and marked STARTED.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;

/**
 * Playback controller that pauses and resumes the audio of a sponsored ad
 */
final class SponsoredAdPlaybackController extends com.ixvevel.colombia.android.internal.util.AdController {

    final ColombiaNativeSponsoredAdView sponsoredAdView;

    SponsoredAdPlaybackController(final ColombiaNativeSponsoredAdView vsav) {
        this.sponsoredAdView = vsav;
    }

    @Override
    public final void onPause() {
        if (sponsoredAdView.mediaPlayer != null) {

            // The two checks run in turn. After the first one pauses the player the state is
            // PAUSED, so the second cannot also fire.
            if (sponsoredAdView.mediaPlayer.isPlaying()
                    && sponsoredAdView.getMediaPlayerState() == COLOMBIA_PLAYER_STATE.STARTED) {
                sponsoredAdView.mediaPlayer.pause();
                sponsoredAdView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.PAUSED);
            }

            // A player that is prepared but not playing yet is only marked PAUSED: pause() is not
            // valid before start().
            if (!sponsoredAdView.mediaPlayer.isPlaying()
                    && sponsoredAdView.getMediaPlayerState() == COLOMBIA_PLAYER_STATE.PREPARED) {
                sponsoredAdView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.PAUSED);
            }
        }
    }

    @Override
    public final void onResume() {
        // A player in COMPLETED or ERROR state is never restarted here. A PREPARED player is
        // started even without an earlier pause.
        if (sponsoredAdView.mediaPlayer != null && !sponsoredAdView.mediaPlayer.isPlaying()) {
            if (sponsoredAdView.getMediaPlayerState() == COLOMBIA_PLAYER_STATE.PAUSED
                    || sponsoredAdView.getMediaPlayerState() == COLOMBIA_PLAYER_STATE.PREPARED) {
                sponsoredAdView.mediaPlayer.start();
                sponsoredAdView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.STARTED);
            }
        }
    }
}

/*
 * Handles a playback error on the sponsored ad's media player by setting the view's player state
 * to ERROR and releasing the player.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;

/**
 * Callback when an error has occurred. Releases the media player
 */
final class SponsoredErrorListener implements android.media.MediaPlayer.OnErrorListener {

    final ColombiaNativeSponsoredAdView sponsoredAdView;

    SponsoredErrorListener(final ColombiaNativeSponsoredAdView vsav) {
        this.sponsoredAdView = vsav;
    }

    @Override
    public final boolean onError(final MediaPlayer player, final int what, final int extra) {
        new StringBuilder("on error : what").append(what).append(", extra:").append(extra);
        sponsoredAdView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.ERROR);
        sponsoredAdView.releaseMediaPlayer();
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // OnCompletionListener, if one is set.
        return false;
    }
}

package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.internal.Log;

/**
 * Callback for when an audio sponsored ad completes playing. Releases the player
 * and sends a handler message after a delay of 3 seconds
 */
final class SponsoredCompletionListener implements android.media.MediaPlayer.OnCompletionListener {

    final ColombiaNativeSponsoredAdView sponsoredAdView;

    SponsoredCompletionListener(final ColombiaNativeSponsoredAdView vsav) {
        this.sponsoredAdView = vsav;
    }

    @Override
    public final void onCompletion(final android.media.MediaPlayer player) {
        Log.logInternal(ColombiaNativeSponsoredAdView.LOG_TAG, "on complete");
        // COMPLETED is set before release, so the playback controller will not restart this
        // player.
        sponsoredAdView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.COMPLETED);
        sponsoredAdView.releaseMediaPlayer();
        // Message 0 fires 3000 ms later, unless a new prepare or an accepted click removes it
        // first.
        sponsoredAdView.handler.sendEmptyMessageDelayed(0, 3000);
    }
}

// Stand-in for the Colombia ad SDK's sponsored (audio) ad view: plain, holds its item and audio player state.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.FrameLayout;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;

public final class ColombiaNativeSponsoredAdView extends FrameLayout {
    static final String LOG_TAG = "[Colombia]-aos:3.1.20";
    Item nativeAd;
    long clickTime;
    final Handler handler = new Handler();
    MediaPlayer mediaPlayer;
    boolean playAudio;
    private COLOMBIA_PLAYER_STATE mediaPlayerState = COLOMBIA_PLAYER_STATE.INITIALIZED;

    public ColombiaNativeSponsoredAdView(Context context) {
        super(context);
    }

    COLOMBIA_PLAYER_STATE getMediaPlayerState() {
        return mediaPlayerState;
    }

    void setMediaPlayerState(COLOMBIA_PLAYER_STATE state) {
        mediaPlayerState = state;
    }

    void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

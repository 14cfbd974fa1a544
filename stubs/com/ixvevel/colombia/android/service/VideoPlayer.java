// Stand-in for the Colombia ad SDK's video ad player: a MediaPlayer over the ad's video that tells its views of each state.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil;

import java.io.IOException;

public final class VideoPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener {

    private final Context context;
    private final Uri uri;
    COLOMBIA_PLAYER_STATE state = COLOMBIA_PLAYER_STATE.INITIALIZED;
    /** the same state, as the full-screen view reads it */
    COLOMBIA_PLAYER_STATE playerState = COLOMBIA_PLAYER_STATE.INITIALIZED;
    CommonUtil.VideoPauseMode pauseMode = CommonUtil.VideoPauseMode.NONE;
    PlayerCallback callback;
    PlaybackListener playbackListener;
    Bitmap thumbnail;
    String thumbUrl;
    boolean retryPending;
    boolean requiresNetwork = true;
    boolean muted = true;
    ProgressBar progressBar;
    /** the inline view's loading indicator */
    final View container;

    VideoPlayer(Context context, Uri uri, Item item, ProgressBar progressBar) {
        this.context = context;
        this.uri = uri;
        this.progressBar = progressBar;
        this.container = progressBar;
    }

    interface PlayerCallback {
        String getFallbackText();

        void onVideoReset();

        void onVideoStarted();

        void onVideoPaused();

        void onVideoEnded();

        void onVideoError();
    }

    interface PlaybackListener {
        void onBufferingStarted();

        void onBufferingEnded();

        void onVideoPrepared();

        void onPlaybackPaused();

        void onPlaybackError();

        void onPlaybackCompleted();
    }

    private void setState(COLOMBIA_PLAYER_STATE newState) {
        state = newState;
        playerState = newState;
    }

    CommonUtil.VideoPauseMode getPauseMode() {
        return pauseMode;
    }

    void initialize() {
        try {
            setDataSource(context, uri);
        } catch (IOException e) {
            setState(COLOMBIA_PLAYER_STATE.ERROR);
        }
    }

    @Override
    public void prepareAsync() {
        setState(COLOMBIA_PLAYER_STATE.PREPARING);
        super.prepareAsync();
    }

    void play() {
        play(false);
    }

    void play(boolean buffering) {
        pauseMode = CommonUtil.VideoPauseMode.NONE;
        start();
        setState(COLOMBIA_PLAYER_STATE.STARTED);
    }

    void pause(boolean forced) {
        if (isPlaying()) {
            pause();
        }
        setState(COLOMBIA_PLAYER_STATE.PAUSED);
        if (playbackListener != null) {
            playbackListener.onPlaybackPaused();
        }
    }

    void restart(boolean fromStart) {
        if (fromStart) {
            seekTo(0);
        }
        play();
    }

    void resetPlayback() {
        seekTo(0);
        if (callback != null) {
            callback.onVideoReset();
        }
    }

    void refreshFrame() {
        seekTo(getCurrentPosition());
    }

    void resumeBuffering() {
        play(true);
    }

    void mute() {
        muted = true;
        setVolume(0, 0);
    }

    void unmute() {
        muted = false;
        setVolume(1, 1);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setState(COLOMBIA_PLAYER_STATE.PREPARED);
        if (playbackListener != null) {
            playbackListener.onVideoPrepared();
        }
        play();
        if (callback != null) {
            callback.onVideoStarted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(COLOMBIA_PLAYER_STATE.ERROR);
        if (callback != null) {
            callback.onVideoError();
        }
        if (playbackListener != null) {
            playbackListener.onPlaybackError();
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (playbackListener != null && what == MEDIA_INFO_BUFFERING_START) {
            playbackListener.onBufferingStarted();
        } else if (playbackListener != null && what == MEDIA_INFO_BUFFERING_END) {
            playbackListener.onBufferingEnded();
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(COLOMBIA_PLAYER_STATE.COMPLETED);
        if (callback != null) {
            callback.onVideoEnded();
        }
        if (playbackListener != null) {
            playbackListener.onPlaybackCompleted();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }
}

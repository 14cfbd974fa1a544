/*
 * Finishes InlineVideoView's player setup once MediaPlayerService is bound. It builds a
 * VideoPlayer for the view's media URL and item, records it as the service's currentPlayer and in
 * the static players map under the item's UID, and hands it to the view. The player reports back
 * through the view's callback and draws on the view's current surface. Before initialize, the
 * player is registered as its own prepared, error, info, completion and buffering listener. If
 * autoplay is on for the item and not restricted, preparation starts at once; otherwise the player
 * waits for a tap in VideoClickListener.
 */
package com.ixvevel.colombia.android.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.widget.ProgressBar;

import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.commons.CommonUtil.AutoPlay;
import com.ixvevel.colombia.android.internal.controller.MediaPlayerService;

import java.util.HashMap;

final class VideoServiceConnection2 implements ServiceConnection {

    final InlineVideoView videoView;

    VideoServiceConnection2(final InlineVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        final MediaPlayerService.LocalBinder binder1 = (MediaPlayerService.LocalBinder) binder;
        videoView.service = binder1.outerService;
        final InlineVideoView baseVideoView = this.videoView;
        final MediaPlayerService mediaPlayerService = videoView.service;
        final Context context = videoView.context;
        final Uri uriItemFileData = Uri.parse(videoView.mediaUrl);
        final Item item = this.videoView.item;
        final ProgressBar progressBar = this.videoView.progressBar;
        mediaPlayerService.currentPlayer = new VideoPlayer(context, uriItemFileData, item, progressBar);
        // The shared map is created on the first connection; releasePlayer later removes the entry
        // by the same UID.
        if (MediaPlayerService.players == null) {
            MediaPlayerService.players = new HashMap();
        }
        MediaPlayerService.players.put(item.getUID(), mediaPlayerService.currentPlayer);
        baseVideoView.player = mediaPlayerService.currentPlayer;

        // From here on, state changes reach InlineVideoView's onVideoStarted, onVideoPaused,
        // onVideoEnded and the other callbacks, which toggle the controls.
        this.videoView.player.callback = this.videoView;
        this.videoView.player.setSurface(videoView.surface);

        this.videoView.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        final VideoPlayer videoPlayer = this.videoView.player;
        videoPlayer.setOnPreparedListener(videoPlayer);
        videoPlayer.setOnErrorListener(videoPlayer);
        videoPlayer.setOnInfoListener(videoPlayer);
        videoPlayer.setOnCompletionListener(videoPlayer);
        videoPlayer.setOnBufferingUpdateListener(videoPlayer);
        this.videoView.player.initialize();

        if (((NativeItem) this.videoView.item).getPlayMode() == AutoPlay.ON) {
            if (!CommonUtil.isAutoPlayRestricted(this.videoView.context)) {
                this.videoView.hideControls();
                this.videoView.progressBar.setVisibility(View.VISIBLE);
                this.videoView.progressBar.bringToFront();
                try {
                    videoView.player.prepareAsync();
                } catch (final IllegalStateException e) {
                    this.videoView.onVideoError();
                }
            }
        }
    }

    /**
     * Nothing is cleared on disconnect, so the view keeps its player and service references.
     */
    @Override
    public final void onServiceDisconnected(final ComponentName name) {
    }

}

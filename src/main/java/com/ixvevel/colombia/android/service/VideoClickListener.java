/*
 * Handles taps on the inline video container by the player's state. A tap on a playing video opens
 * full screen through startPlayback, except on a call, when it shows a toast instead. A tap on a
 * user-paused or completed video restarts it, and checks the network first only when the player
 * has a retry pending. A tap on a player that is only INITIALIZED, as when autoplay did not
 * prepare it, shows the spinner and starts async preparation. Taps in other states, such as
 * auto-paused or preparing, do nothing.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil.VideoPauseMode;
import com.ixvevel.colombia.android.internal.SdkContext;

final class VideoClickListener implements OnClickListener {

    final InlineVideoView videoView;

    VideoClickListener(final InlineVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(final View v) {
        // Taps that arrive before the service connection creates the player are ignored.
        if (videoView.player == null) {
            return;
        }
        if (videoView.player.isPlaying()) {
            if (((NativeItem) videoView.item).isOnCall()) {
                Toast.makeText(videoView.context,
                        videoView.context
                                .getString(R.string.video_click_error_during_call),
                        Toast.LENGTH_SHORT).show();
            } else {
                videoView.startPlayback();
            }
        } else {
            if (videoView.player.getPauseMode() == VideoPauseMode.USER_PAUSE
                    || videoView.player.state == COLOMBIA_PLAYER_STATE.COMPLETED) {
                if (videoView.player.retryPending == true) {
                    if (!SdkContext.isNetworkAvailable(videoView.context)) {
                        Toast.makeText(videoView.context, "Network is not available", Toast.LENGTH_SHORT).show();
                    } else {
                        videoView.hideControls();
                        videoView.player.restart(true);
                    }

                } else {
                    videoView.hideControls();
                    videoView.player.restart(true);
                }
            } else {
                if (videoView.player.state == COLOMBIA_PLAYER_STATE.INITIALIZED) {
                    if (!SdkContext.isNetworkAvailable(videoView.context)) {
                        Toast.makeText(videoView.context, "Network is not available", Toast.LENGTH_SHORT).show();
                    } else {
                        videoView.hideControls();
                        videoView.progressBar.setVisibility(View.VISIBLE);
                        videoView.progressBar.bringToFront();
                        try {
                            // An IllegalStateException from prepareAsync is shown as a video
                            // error, which also removes this click listener from the container.
                            videoView.player.prepareAsync();
                        } catch (IllegalStateException e) {
                            videoView.onVideoError();
                        }
                    }
                }

            }
        }

    }

}

/*
 * Reacts to playback interruptions for a VideoActivity. A pause clears the activity's pending
 * image messages 1 and 2, pauses a playing player as a user pause, and flags the activity as in a
 * call until resume clears that flag.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.util.AdController;

final class VideoPlaybackCallbacks extends AdController {
    final VideoActivity activity;
    VideoPlaybackCallbacks(VideoActivity activity) {
        this.activity = activity;
    }
    @Override public final void onVideoPause() {
        activity.imageHandler.removeMessages(1);
        activity.imageHandler.removeMessages(2);
        // Only a player that is actually playing is paused and marked USER_PAUSE; inCall is set
        // either way.
        if (activity.player != null && activity.player.isPlaying()) {
            activity.pausePlayback(false);
            activity.player.pauseMode = CommonUtil.VideoPauseMode.USER_PAUSE;
        }
        activity.inCall = true;
    }
    @Override public final void onVideoResume() {
        activity.inCall = false;
    }
}

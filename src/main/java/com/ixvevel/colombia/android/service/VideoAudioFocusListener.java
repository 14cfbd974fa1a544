/*
 * Audio focus listener tied to a VideoActivity whose focus-change callback does nothing, so focus
 * changes leave playback as it is.
 */
package com.ixvevel.colombia.android.service;

import android.media.AudioManager;

final class VideoAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final VideoActivity activity;
    VideoAudioFocusListener(VideoActivity activity) {
        this.activity = activity;
    }
    @Override public final void onAudioFocusChange(int focusChange) {}
}

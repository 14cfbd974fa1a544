// Stand-in for the Colombia ad SDK's interstitial ad screen: plain, shows no ad; a user action closes it.
package com.ixvevel.colombia.android.service;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.VideoView;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.USER_ACTION;

public final class InterstitialActivity extends Activity {
    COLOMBIA_PLAYER_STATE mediaPlayerState = COLOMBIA_PLAYER_STATE.INITIALIZED;
    final Handler audioHandler = new Handler();
    final Handler messageHandler = new Handler();
    VideoView videoView;
    int videoPosition;
    MediaPlayer mediaPlayer;

    void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    void scheduleDelayedMessage(int delayMillis) {
        messageHandler.sendEmptyMessageDelayed(0, delayMillis);
    }

    void handleUserAction(USER_ACTION action) {
        finish();
    }
}

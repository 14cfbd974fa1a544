// Stand-in for the Colombia ad SDK's playback controller: plain, it hears of no calls or pauses.
package com.ixvevel.colombia.android.internal.util;

import android.content.Context;

public abstract class AdController {

    public void attach(Context context) {
    }

    public void detach(Context context) {
    }

    public void onCallStarted() {
    }

    public void onCallEnded() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }
}

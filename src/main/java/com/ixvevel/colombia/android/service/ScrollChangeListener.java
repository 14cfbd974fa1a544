/*
 * Forwards each scroll change in the parent's view tree to InlineVideoView.updateAutoPlay, but
 * only while autoPlayEnabled is set; pauseAutomatically clears that flag and resumePlayback sets
 * it.
 */
package com.ixvevel.colombia.android.service;

import android.view.ViewTreeObserver.OnScrollChangedListener;

///Listener for adding Autoplay feature for InlineVideoView
final class ScrollChangeListener implements OnScrollChangedListener {

    final InlineVideoView videoView;

    ScrollChangeListener(InlineVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onScrollChanged() {
        if (this.videoView.autoPlayEnabled) {
            this.videoView.updateAutoPlay();
        }
    }
}

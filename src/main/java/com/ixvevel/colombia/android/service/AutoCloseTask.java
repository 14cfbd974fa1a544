/*
 * Closes the overlay automatically: OverlayTouchListener posts it on the main looper one second
 * after a click, and it dismisses the overlay, then reports AUTO_CLOSED.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.commons.USER_ACTION;

///Task for closing overlay automatically after a click
final class AutoCloseTask implements Runnable {

    final OverlayTouchListener touchListener;

    AutoCloseTask(final OverlayTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void run() {
        this.touchListener.overlay.dismiss();
        this.touchListener.overlay.listener.onMediaItemClosed(
                touchListener.overlay.mediaItem, USER_ACTION.AUTO_CLOSED);
    }
}

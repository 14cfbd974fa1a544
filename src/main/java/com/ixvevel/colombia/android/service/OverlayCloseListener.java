package com.ixvevel.colombia.android.service;

import android.app.Activity;
import android.view.WindowManager;

import com.ixvevel.colombia.android.commons.USER_ACTION;
import com.ixvevel.colombia.android.internal.views.CloseableLayout;

/**
 * This class is used as a callback when user clicks close button on any overlay
 */
final class OverlayCloseListener implements CloseableLayout.OnCloseListener {

    final OverlayView overlay;

    OverlayCloseListener(final OverlayView context) {
        this.overlay = context;
    }

    @Override
    ///Callback to notify that user has clicked on Close Button
    public final void onClose() {
        // Locks on this listener, so close calls made through it run one at a time.
        synchronized (this) {
            overlay.release();
            // The overlay is removed from the window only while attached, because removeView on a
            // detached view throws.
            if (this.overlay.getParent() != null) {
                // overlay.activity must be an Activity, since window removal goes through its
                // WindowManager.
                final Activity activity = (Activity) this.overlay.activity;
                final WindowManager manager = activity.getWindowManager();
                manager.removeView(this.overlay);
            }
            // Reported as USER_CLOSED. AutoCloseTask reports AUTO_CLOSED instead.
            this.overlay.listener.onMediaItemClosed(overlay.mediaItem, USER_ACTION.USER_CLOSED);
        }
    }

}

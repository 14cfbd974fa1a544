/*
 * Treats a touch on the overlay as a click when the finger lifts within 8 pixels of where it went
 * down on both axes. On a click, a VAST-backed overlay opens its click-through URL, sends each
 * click tracker and records a click-through; an overlay without a VAST helper records a plain
 * click. Either way, the overlay listener is notified and AutoCloseTask is posted to close the
 * overlay a second later.
 */
package com.ixvevel.colombia.android.service;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.ixvevel.colombia.android.internal.SdkContext;
import com.ixvevel.colombia.android.network.NetworkManager;
import com.ixvevel.colombia.android.vast.VastTrackingEvent;

///Touch listener on Overlay. Used to track touch event on overlay
final class OverlayTouchListener implements OnTouchListener {

    final OverlayView overlay;

    OverlayTouchListener(final OverlayView context) {
        this.overlay = context;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.overlay.downX = event.getX();
                this.overlay.downY = event.getY();
                // Consuming DOWN is what lets this listener receive the later MOVE and UP events
                // of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
                final float deltaX = Math.abs(event.getX() - this.overlay.downX);
                final float deltaY = Math.abs(event.getY() - this.overlay.downY);
                // Example: down at (100, 50) and up at (106, 57) gives deltas 6 and 7, which is a
                // click; up at (110, 50) gives a deltaX of 10, which is not.
                if (deltaX <= 8 && deltaY <= 8) {
                    // handleClick;
                    if (this.overlay.vastHelper != null) {
                        this.overlay.vastHelper.handleClick(SdkContext.getContext(), this.overlay.vastHelper.getClickThroughUrl());
                        if (this.overlay.vastHelper.getClickTrackers() != null) {
                            for (final VastTrackingEvent trackingEvent : this.overlay.vastHelper.getClickTrackers()) {
                                NetworkManager.sendRequest(trackingEvent.getUrl(), 5, null);
                            }
                        }
                        AdActionHandler.getInstance().recordClickThrough(overlay.mediaItem);
                    } else {
                        AdActionHandler.getInstance().recordClick(overlay.mediaItem);
                    }
                    overlay.listener.onMediaItemClicked(overlay.mediaItem);
                    // The handler uses the main looper, so AutoCloseTask dismisses the overlay on
                    // the UI thread.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new AutoCloseTask(this), 1000);
                }
                // UP returns false even after a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                return true;
        }
        return false;
    }
}

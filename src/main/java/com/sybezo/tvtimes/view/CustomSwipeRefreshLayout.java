/*
 * A swipe-to-refresh layout that stops intercepting a touch once it has moved sideways past the
 * touch slop, so horizontal drags reach the child views.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float mStartDragX;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
        final ViewConfiguration config = ViewConfiguration.get(context);
        // The scaled touch slop is the pixel distance a finger may move before the move counts as
        // a drag.
        touchSlop = config.getScaledTouchSlop();
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                MotionEvent event = MotionEvent.obtain(ev);
                mStartDragX = event.getX();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Only the x distance from the down point is checked. With a slop of 16, a down at
                // x 100 and a move to 120 gives 20 and returns false, while a move to 110 falls
                // through to the base layout.
                final float xDiff = Math.abs(ev.getX() - mStartDragX);

                if (xDiff > touchSlop)
                    return false;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }


}

// Stand-in for the Colombia ad SDK's scroll listener: a scroll asks the tracker for a visibility check.
package com.ixvevel.colombia.android.internal.util;

import android.view.ViewTreeObserver;

final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    private final VisibilityTracker tracker;

    ScrollVisibilityListener(VisibilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onScrollChanged() {
        tracker.scheduleCheck();
    }
}

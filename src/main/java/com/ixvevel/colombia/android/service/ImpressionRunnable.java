/*
 * Hands an ad view over to impression tracking for the ad manager of its response, run once for
 * each view and response pairing. If the view is already tracked for this same response nothing
 * changes. Otherwise the view's earlier registration is dropped. A response not yet impressed is
 * then mapped to the view, and the view gets a visibility entry carrying the session's visible
 * threshold. Each new registration stamps that entry from the visibility tracker's running
 * sequence counter, which the periodic sweep then reads.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;

import com.ixvevel.colombia.android.internal.ColombiaSession;
import com.ixvevel.colombia.android.internal.util.ImpressionTracker;
import com.ixvevel.colombia.android.internal.util.VisibilityTracker;

import java.util.Iterator;
import java.util.Map;

/**
 * Registers an ad view with the ad manager's {@link ImpressionTracker} unless its
 * item has already been impressed, and drops stale views from the
 * {@link VisibilityTracker} every 50 registrations.
 */
final class ImpressionRunnable implements Runnable {

    final AdInteractionHandler owner;
    final ItemResponse response;
    final View view;

    ImpressionRunnable(final AdInteractionHandler v, final ItemResponse nativeResponse, final View viewable) {
        this.owner = v;
        this.response = nativeResponse;
        this.view = viewable;
    }

    @Override
    public final void run() {
        final ImpressionTracker tracker = response.getAdManager().getImpressionTracker();
        final View view = this.view;
        final ItemResponse response = this.response;
        // Identity comparison: re-registering the same response object for the same view returns
        // at once, without refreshing the entry's lastSeen stamp.
        if (tracker.trackedResponses.get(view) == response)
            return;

        // Runs even when the new response is already impressed, in which case the early return
        // below leaves the view with no response registered.
        tracker.removeView(view);

        if (!response.isImpressed()) {
            tracker.trackedResponses.put(view, response);
        } else {
            return;
        }
        final VisibilityTracker visibilityTracker = tracker.visibilityTracker;
        final int visibleThreshold = ColombiaSession.getInstance().getVisibleThreshold();
        VisibilityTracker.TrackedView trackedView = visibilityTracker.trackedViews.get(view);
        // A view seen for the first time gets a fresh entry and schedules a visibility check; an
        // existing entry is reused and only refreshed below.
        if (trackedView == null) {
            trackedView = new VisibilityTracker.TrackedView();
            visibilityTracker.trackedViews.put(view, trackedView);
            visibilityTracker.scheduleCheck();
        }
        final int min = Math.min(visibleThreshold, visibleThreshold);
        trackedView.view = view;
        trackedView.visibleThreshold = visibleThreshold;
        trackedView.partialThreshold = min;
        // The stamp is the sequence value before the increment: with sequence at 119 the entry
        // gets lastSeen 119 and sequence becomes 120.
        trackedView.lastSeen = visibilityTracker.sequence;
        visibilityTracker.sequence++;
        if (visibilityTracker.sequence % 50L == 0L) {
            // With sequence at 100, compare is 50, so every entry stamped 49 or lower, i.e. not
            // registered during the last 50 registrations, is collected.
            final long compare = visibilityTracker.sequence - 50L;
            for (final Map.Entry<View, VisibilityTracker.TrackedView> entry : visibilityTracker.trackedViews.entrySet()) {
                if (entry.getValue().lastSeen < compare) {
                    visibilityTracker.pendingRemoval.add(entry.getKey());
                }
            }
            // Views are untracked only after the scan has finished, so the map is not changed
            // while its entry set is being iterated.
            final Iterator<View> iterator2 = visibilityTracker.pendingRemoval.iterator();
            while (iterator2.hasNext()) {
                visibilityTracker.untrack(iterator2.next());
            }
            // Emptied so the next sweep starts without leftovers.
            visibilityTracker.pendingRemoval.clear();
        }
    }
}

// Stand-in for the Colombia ad SDK's impression tracker: keeps the tracked ad views; sends nothing.
package com.ixvevel.colombia.android.internal.util;

import android.content.Context;
import android.view.View;

import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImpressionTracker {
    public final Map<View, ItemResponse> trackedResponses = new WeakHashMap<>();
    public final VisibilityTracker visibilityTracker;

    public ImpressionTracker(Context activity) {
        visibilityTracker = new VisibilityTracker(activity);
    }

    public void removeView(View view) {
        trackedResponses.remove(view);
        visibilityTracker.untrack(view);
    }
}

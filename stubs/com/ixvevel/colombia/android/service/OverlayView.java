// Stand-in for the Colombia ad SDK's overlay ad view: plain, an empty frame over the screen.
package com.ixvevel.colombia.android.service;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.ixvevel.colombia.android.commons.USER_ACTION;

final class OverlayView extends FrameLayout {
    final Context activity;
    final Item mediaItem;
    final Listener listener;
    VASTHelper vastHelper;
    float downX;
    float downY;

    OverlayView(Context activity, Item mediaItem, Listener listener) {
        super(activity);
        this.activity = activity;
        this.mediaItem = mediaItem;
        this.listener = listener;
    }

    interface Listener {
        void onMediaItemClicked(Item item);

        void onMediaItemClosed(Item item, USER_ACTION action);
    }

    void dismiss() {
        if (getParent() != null) {
            ((Activity) activity).getWindowManager().removeView(this);
        }
    }

    void release() {
    }
}

package com.sybezo.tvtimes.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;

import com.sybezo.tvtimes.R;

/**
 * Tracks whether the app bar is fully expanded or collapsed, and switches the toolbar between
 * transparent and colorPrimary.
 */
final class BaseActivity$1 implements AppBarLayout.OnOffsetChangedListener {
    final BaseActivity val$activity;
    final CollapsingToolbarLayout val$collapsingLayout;
    final int val$threshold;

    BaseActivity$1(BaseActivity baseActivity, CollapsingToolbarLayout collapsingToolbarLayout, int i) {
        this.val$activity = baseActivity;
        this.val$collapsingLayout = collapsingToolbarLayout;
        this.val$threshold = i;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and grows negative as it scrolls. In
        // between the two extremes, the state is left unchanged.
        if (verticalOffset == 0) {
            this.val$activity.appBarState = BaseActivity.AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            this.val$activity.appBarState = BaseActivity.AppBarState.COLLAPSED;
        }
        // toolbar turns opaque once collapsed below the threshold, transparent again otherwise
        if (this.val$collapsingLayout.getHeight() + verticalOffset > this.val$threshold || !this.val$activity.appBarState.equals(BaseActivity.AppBarState.COLLAPSED)) {
            // The flag stops the toolbar being repainted on every offset change.
            if (!this.val$activity.transparentToolbar) {
                this.val$activity.appBarState = BaseActivity.AppBarState.EXPANDED;
                this.val$activity.toolbar.setBackgroundColor(
                        ContextCompat.getColor(this.val$activity, android.R.color.transparent));
                this.val$activity.transparentToolbar = true;
                return;
            }
            return;
        }
        this.val$activity.toolbar.setBackgroundColor(
                ContextCompat.getColor(this.val$activity, R.color.colorPrimary));
        this.val$activity.transparentToolbar = false;
    }
}

/*
 * Wires the progress bar and container views of a WatchlistExpandFragment's layout into its fields
 * and returns an unbinder that later nulls both. The unbinder holds the fragment until unbind and
 * then drops it, so a second unbind throws IllegalStateException.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class WatchlistExpandFragment$$ViewBinder<T extends WatchlistExpandFragment> implements c_2 {

@Override
public final Unbinder a(b_2 finder, Object target, Object source) {
    WatchlistExpandFragment fragment = (WatchlistExpandFragment) target;
    WatchlistViewUnbinder unbinder = new WatchlistViewUnbinder<WatchlistExpandFragment>(fragment);
    // No listeners are attached here, so the unbinder only has fields to clear.
    fragment.mProgressBar = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgressBar'"));
    fragment.mContainer = (LinearLayout) b_2.a((View) finder.a(source, R.id.ll_container, "field 'mContainer'"));
    return unbinder;
}

protected static final class WatchlistViewUnbinder<T extends WatchlistExpandFragment> implements Unbinder {
    private T target;

    protected WatchlistViewUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.mProgressBar = null;
        target.mContainer = null;
        this.target = null;
    }
}
}

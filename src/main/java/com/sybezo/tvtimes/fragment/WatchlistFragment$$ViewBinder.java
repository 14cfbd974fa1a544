/*
 * Binds the watchlist fragment's progress bar and container fields to views looked up in a source,
 * then returns an unbinder that later nulls those same two fields. Binding must come before
 * unbinding, and each unbinder can unbind once only: its target reference is cleared at the end,
 * so a second call throws.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class WatchlistFragment$$ViewBinder<T extends WatchlistFragment> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        WatchlistFragment fragment = (WatchlistFragment) target;
        // The unbinder holds the same fragment reference whose fields are assigned below, so
        // unbinding clears exactly these bindings.
        FragmentUnbinder<WatchlistFragment> unbinder = new FragmentUnbinder<>(fragment);
        fragment.mProgressBar = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgressBar'"));
        fragment.mContainer = (LinearLayout) b_2.a((View) finder.a(source, R.id.ll_container, "field 'mContainer'"));
        return unbinder;
    }

    protected static final class FragmentUnbinder<T extends WatchlistFragment> implements Unbinder {
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target.mProgressBar = null;
            this.target.mContainer = null;

            // Clearing the target here is what makes a repeat unbind hit the exception above.
            this.target = null;
        }
    }
}

/*
 * Fills three view fields of a MyWatchlistFragment from a source by resource id and returns an
 * unbinder that later clears them. The fragment keeps that unbinder and calls unbind in
 * onDestroyView.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class MyWatchlistFragment$$ViewBinder<T extends MyWatchlistFragment> implements c_2 {
    @Override
    public final Unbinder a(final b_2 finder, Object target, Object source) {
        MyWatchlistFragment fragment = (MyWatchlistFragment) target;
        Unbinder unbinder = new WatchlistUnbinder<>(fragment);
        fragment.mProgressBar = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgressBar'"));
        fragment.mContainer = (LinearLayout) b_2.a((View) finder.a(source, R.id.ll_container, "field 'mContainer'"));
        fragment.noDataFound = (TextView) b_2.a((View) finder.a(source, R.id.no_data_found, "field 'noDataFound'"));
        return unbinder;
    }

    /**
     * Nulling its own target after the fields makes unbind one-shot. A second call finds null and
     * throws IllegalStateException.
     */
    protected static final class WatchlistUnbinder<T extends MyWatchlistFragment> implements Unbinder {
        private T target;

        protected WatchlistUnbinder(T target) {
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
            target.noDataFound = null;
            this.target = null;
        }
    }
}

/*
 * Binds the progress bar and container of a ChannelScheduleListFragment to its fields and clears
 * them again. bind returns an unbinder whose constructor assigns both fields from finder calls on
 * the source, using the ids `progress_bar` and `ll_container`. unbind nulls both fields and then
 * drops its reference to the target.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class ChannelScheduleListFragment$$ViewBinder<T extends ChannelScheduleListFragment> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new ScheduleListFragmentUnbinder<>(target, finder, source);
    }

    protected static final class ScheduleListFragmentUnbinder<T extends ChannelScheduleListFragment> implements Unbinder {
        private T target;
        protected ScheduleListFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.progressBar = (ProgressBar) Finder.a((View) finder.a(source, R.id.progress_bar, "field 'progressBar'"));
            target.mContainer = (LinearLayout) Finder.a((View) finder.a(source, R.id.ll_container, "field 'mContainer'"));
        }

        @Override
        public final void unbind() {
            // The target is set to null at the end of unbind, so calling unbind twice throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.progressBar = null;
            target.mContainer = null;

            target = null;
        }
    }
}

/*
 * Assigns GridFragment's progress bar and toolbar from the views looked up under R.id.progress_bar
 * and R.id.toolbar. It returns a ViewUnbinder that later sets both fields back to null.
 */
package com.sybezo.tvtimes.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class GridFragment$$ViewBinder<T extends GridFragment> implements c_2 {
    @Override
    public final Unbinder a(final b_2 finder, Object target, Object source) {
        GridFragment fragment = (GridFragment) target;
        ViewUnbinder<GridFragment> viewBinding = new ViewUnbinder<>(fragment);
        fragment.mProgressBar = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgressBar'"));
        fragment.toolbar = (Toolbar) b_2.a((View) finder.a(source, R.id.toolbar, "field 'toolbar'"));
        return viewBinding;
    }

    protected static final class ViewUnbinder<T extends GridFragment> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding works only once: the target reference is cleared at the end, so a second
            // call throws instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.mProgressBar = null;
            target.toolbar = null;

            target = null;
        }
    }
}

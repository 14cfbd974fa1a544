/*
 * Assigns FavouriteFragment's progress bar and container fields from the views with ids
 * progress_bar and ll_container in the source. bind returns a FavouriteUnbinder that nulls both
 * fields again. No click listener is attached, so the unbinder holds only the target.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class FavouriteFragment$$ViewBinder<T extends FavouriteFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        FavouriteUnbinder<T> unbinder = new FavouriteUnbinder<>(target);

        target.mProgressBar = Finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"));
        target.mContainer = Finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'"));
        return unbinder;
    }

    protected static final class FavouriteUnbinder<T extends FavouriteFragment> implements Unbinder {
        private T target;

        protected FavouriteUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            T target = this.target;
            // Clearing target at the end makes a second unbind call throw here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mProgressBar = null;
            target.mContainer = null;

            this.target = null;
        }
    }
}

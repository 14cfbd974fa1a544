/*
 * Assigns FavouriteExpandFragment's progress bar, container, no-data text and fab fields from the
 * views with matching ids in the source. It also attaches a debounced click listener on the fab
 * that calls fabClicked. bind returns an ExpandUnbinder that keeps the fab view, so unbind can
 * detach that listener and null the same four fields. Each unbinder can be unbound once.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class FavouriteExpandFragment$$ViewBinder<T extends FavouriteExpandFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        ExpandUnbinder<T> unbinder = new ExpandUnbinder<>(target);

        target.mProgressBar = Finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"));
        target.mContainer = Finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'"));
        target.noDataFound = Finder.castView((View) finder.findRequiredView(source, R.id.no_data_found, "field 'noDataFound'"));
        View view;
        // The description names both the field and the click method, so a missing fab id reports
        // both in the exception findRequiredView throws.
        view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'fabClicked'");
        target.fab = Finder.castView(view);
        // The unbinder keeps the view itself, so it can still remove the listener after target.fab
        // has been nulled.
        unbinder.fabView = view;
        // A second tap that arrives before the first click's posted re-enable has run is ignored,
        // so a quick double tap calls fabClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick() {
                target.fabClicked();
            }
        });
        return unbinder;
    }

    protected static final class ExpandUnbinder<T extends FavouriteExpandFragment> implements Unbinder {
        private T target;

        View fabView;

        protected ExpandUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            T target = this.target;
            // Clearing target at the end makes a second unbind call throw here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mProgressBar = null;
            target.mContainer = null;
            target.noDataFound = null;

            // Removing the listener also drops the anonymous listener's captured reference to the
            // target.
            fabView.setOnClickListener(null);
            target.fab = null;

            this.target = null;
        }
    }
}

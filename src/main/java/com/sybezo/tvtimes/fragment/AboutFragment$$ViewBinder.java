/*
 * Assigns three view fields of an AboutFragment from the source object, one call per layout id,
 * and returns an unbinder that later nulls the same three fields. Binding has to happen before
 * unbind, and the unbinder works only once.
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

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements c_2 {
    @Override
    public final Unbinder a(final b_2 finder, Object target, Object source) {
        // The unbinder is created before any field is assigned, so it covers exactly the fields
        // set below.
        AboutFragment fragment = (AboutFragment) target;
        AboutFragment$$ViewBinder.AboutFragmentUnbinder<AboutFragment> unbinder = new AboutFragment$$ViewBinder.AboutFragmentUnbinder<>(fragment);
        View view = (View) finder.a(source, com.sybezo.tvtimes.R.id.no_data_found, "field 'noDataFound'");
        fragment.noDataFound = (TextView) butterknife.a.b_2.a(view);
        view = (View) finder.a(source, com.sybezo.tvtimes.R.id.progress_bar, "field 'progressBar'");
        fragment.progressBar = (ProgressBar) butterknife.a.b_2.a(view);
        view = (View) finder.a(source, com.sybezo.tvtimes.R.id.ll_container, "field 'llContainer'");
        fragment.llContainer = (LinearLayout) butterknife.a.b_2.a(view);
        return unbinder;
    }

    /**
     * The target reference doubles as state: once it is null, the bindings count as cleared and
     * any further unbind call throws IllegalStateException.
     */
    protected static final class AboutFragmentUnbinder<T extends AboutFragment> implements Unbinder {
        private T target;

        protected AboutFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                T target = this.target;
                target.noDataFound = null;
                target.progressBar = null;
                target.llContainer = null;
                // Dropping the reference stops the unbinder from keeping the fragment alive and
                // makes a second unbind fail.
                this.target = null;
            }
        }
    }
}

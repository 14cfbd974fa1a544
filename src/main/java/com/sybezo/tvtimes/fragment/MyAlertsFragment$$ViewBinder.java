/*
 * Looks up the alerts fragment's progress bar, container, empty-state text and "more" button by id
 * and assigns them to its fields. No click listeners are set here, so the returned unbinder holds
 * only the target and nulls those four fields. A second unbind throws IllegalStateException,
 * because the first call clears the target.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class MyAlertsFragment$$ViewBinder<T extends MyAlertsFragment> implements c_2 {

    protected static final class MyAlertsUnbinder<T extends MyAlertsFragment> implements Unbinder {
        private T target;

        protected MyAlertsUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a double unbind, since this.target is nulled only after all four
            // fields are cleared.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            T target = this.target;
            target.mProgressBar = null;
            target.mContainer = null;
            target.noDataFound = null;
            target.addMoreAlerts = null;
            this.target = null;
        }
    }

    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        // Each field gets the view found under its id in the source; the string passed with each
        // lookup names the field being bound.
        MyAlertsFragment target1 = (MyAlertsFragment) target;
        MyAlertsUnbinder<MyAlertsFragment> unbinder = new MyAlertsUnbinder<>(target1);
        target1.mProgressBar = (ProgressBar) b_2.a(
                (View) finder.a(source, R.id.progress_bar, "field 'mProgressBar'"));
        target1.mContainer = (LinearLayout) b_2.a(
                (View) finder.a(source, R.id.ll_container, "field 'mContainer'"));
        target1.noDataFound = (TextView) b_2.a(
                (View) finder.a(source, R.id.no_data_found, "field 'noDataFound'"));
        target1.addMoreAlerts = (Button) b_2.a(
                (View) finder.a(source, R.id.btn_more, "field 'addMoreAlerts'"));
        return unbinder;
    }
}

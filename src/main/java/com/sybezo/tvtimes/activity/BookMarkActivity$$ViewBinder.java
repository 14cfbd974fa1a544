/*
 * Assigns BookMarkActivity's mPager and tabLayout from values looked up with R.id.view_pager and
 * R.id.tabs, cast to CustomViewPager and TabLayout. It returns an unbinder that sets both fields
 * to null again.
 */
package com.sybezo.tvtimes.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.library.controls.CustomViewPager;
import com.sybezo.tvtimes.R;

public class BookMarkActivity$$ViewBinder<T extends BookMarkActivity> implements c_2 {

    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        BookMarkActivity activity = (BookMarkActivity) target;
        // The unbinder holds the activity until unbind is called.
        BoundTargetUnbinder<BookMarkActivity> unbinder = new BoundTargetUnbinder<>(activity);
        activity.mPager = (CustomViewPager) b_2.a((View) finder.a(source, R.id.view_pager, "field 'mPager'"));
        activity.tabLayout = (TabLayout) b_2.a((View) finder.a(source, R.id.tabs, "field 'tabLayout'"));
        return unbinder;
    }

    protected static final class BoundTargetUnbinder<T extends BookMarkActivity>
            implements Unbinder {

        private T target;
        protected BoundTargetUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first call drops the held target.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            T target = this.target;
            target.mPager = null;
            target.tabLayout = null;
            this.target = null;
        }
    }
}

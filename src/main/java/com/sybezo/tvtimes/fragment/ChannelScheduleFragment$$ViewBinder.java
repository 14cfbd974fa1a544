/*
 * Binds the pager and tab strip of a ChannelScheduleFragment to its fields and clears them again.
 * bind returns an unbinder whose constructor assigns both fields from finder calls on the source,
 * using the ids `view_pager` and `tabs`. unbind nulls both fields and then drops the target.
 */
package com.sybezo.tvtimes.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class ChannelScheduleFragment$$ViewBinder<T extends ChannelScheduleFragment> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new ScheduleFragmentUnbinder<>(target, finder, source);
    }

    protected static final class ScheduleFragmentUnbinder<T extends ChannelScheduleFragment> implements Unbinder {
        private T target;
        protected ScheduleFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.viewPager = (ViewPager) Finder.a((View) finder.a(source, R.id.view_pager, "field 'viewPager'"));
            target.tabLayout = (TabLayout) Finder.a((View) finder.a(source, R.id.tabs, "field 'tabLayout'"));
        }

        @Override
        public final void unbind() {
            // unbind nulls the target reference as its last step, so a second call throws here
            // instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.viewPager = null;
            target.tabLayout = null;

            target = null;
        }
    }
}

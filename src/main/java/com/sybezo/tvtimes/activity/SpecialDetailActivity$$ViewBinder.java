/*
 * Looks up the activity's three required views by id in the given source and assigns them to its
 * package-visible fields, then returns an unbinder that later clears those same fields. The
 * unbinder holds the target only until unbind, so a second unbind call throws because the target
 * is already null.
 */
package com.sybezo.tvtimes.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class SpecialDetailActivity$$ViewBinder<T extends SpecialDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        UnbinderImpl unbinder = new UnbinderImpl(target);
        // The field-name string is only used in the error ButterKnife raises when a required view
        // id is not found in the source.
        target.mProgressBar = (ProgressBar) Finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"));
        target.mContainer = (LinearLayout) Finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'"));
        target.llParallax = (LinearLayout) Finder.castView((View) finder.findRequiredView(source, R.id.top_pager, "field 'llParallax'"));
        return unbinder;
    }

    protected static final class UnbinderImpl<T extends SpecialDetailActivity> implements Unbinder {
        private T target;

        protected UnbinderImpl(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T t = this.target;
            t.mProgressBar = null;
            t.mContainer = null;
            t.llParallax = null;
            this.target = null;
        }
    }
}

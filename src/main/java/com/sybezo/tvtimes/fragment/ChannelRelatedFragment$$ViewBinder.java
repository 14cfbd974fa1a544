/*
 * Binds the container and progress bar of a ChannelRelatedFragment to its fields and clears them
 * again. bind returns an unbinder whose constructor assigns both fields from finder calls on the
 * source, using the ids `ll_container` and `progress_bar`. unbind nulls both fields and then drops
 * its reference to the target.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class ChannelRelatedFragment$$ViewBinder<T extends ChannelRelatedFragment> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, final T target, Object source) {
        return  new RelatedFragmentUnbinder<T>(target, finder, source);
    }

    protected static final class RelatedFragmentUnbinder<T extends ChannelRelatedFragment> implements Unbinder {
        private T target;

        protected RelatedFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.llContainer = (LinearLayout) Finder.a((View) finder.a(source, R.id.ll_container, "field 'llContainer'"));
            target.progressBar = (ProgressBar) Finder.a((View) finder.a(source, R.id.progress_bar, "field 'progressBar'"));
        }

        @Override
        public final void unbind() {
            // The target reference is cleared at the end of unbind, so a second call fails here
            // instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llContainer = null;
            target.progressBar = null;

            target = null;
        }
    }
}

/*
 * Fills the container and no-data text fields of a BookmarkPagerView from its root view and
 * returns an unbinder that clears both. Each field's layout id and a text naming it go through the
 * finder's calls before the result is cast. unbind sets both fields and the stored view to null.
 */
package com.sybezo.tvtimes.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class BookmarkPagerView$$ViewBinder<T extends BookmarkPagerView> implements butterknife.a.c_2 {
    @Override
    public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
        // target must be a BookmarkPagerView, or this cast throws ClassCastException.
        BookmarkPagerView view = (BookmarkPagerView) target;
        BookmarkPagerViewUnbinder unbinder = new BookmarkPagerViewUnbinder(view);
        view.ll_bookmarks = (LinearLayout) finder.a((View) finder.a(source, R.id.ll_container, "field 'll_bookmarks'"));
        view.noDataFound = (TextView) finder.a((View) finder.a(source, R.id.no_data_found, "field 'noDataFound'"));
        return unbinder;
    }

    protected static final class BookmarkPagerViewUnbinder<T extends BookmarkPagerView> implements Unbinder {
        private T target;

        protected BookmarkPagerViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws IllegalStateException, because the first call cleared
            // target.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.target;
            target.ll_bookmarks = null;
            target.noDataFound = null;
            this.target = null;
        }
    }
}

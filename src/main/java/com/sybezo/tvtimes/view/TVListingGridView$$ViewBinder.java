/*
 * Assigns the five widget fields of a TVListingGridView from the finder results for their layout
 * ids, casting each to its type, including the app's custom scroll views. Returns an Unbinder that
 * clears them later. The grid's inflate binds before attaching its listeners, because those
 * listeners use these fields.
 */
package com.sybezo.tvtimes.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class TVListingGridView$$ViewBinder<T extends TVListingGridView> implements ViewBinder
{
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        TVListingGridView gridView = (TVListingGridView)target;

        Unbinder unbinder = new GridViewUnbinder(gridView);
        gridView.swipeRefreshLayout = (SwipeRefreshLayout)Finder.a((View)finder.a(source, R.id.swipe_container, "field 'swipeRefreshLayout'"));
        // The grid installs its lazy-loading and scroll-reporting listeners on these two custom
        // scroll views, so the casts must match the layout's widget types.
        gridView.mGridSV = (CustomScrollView)Finder.a((View)finder.a(source, R.id.sv_tv_listing_grid, "field 'mGridSV'"));
        gridView.mTableHSV = (CustomHorizontalScrollView)Finder.a((View)finder.a(source, R.id.hsv_tv_listing_grid, "field 'mTableHSV'"));
        gridView.mTableLayout = (LinearLayout)Finder.a((View)finder.a(source, R.id.ll_tv_listing_grid, "field 'mTableLayout'"));
        gridView.mChannelLayout = (LinearLayout)Finder.a((View)finder.a(source, R.id.ll_channel, "field 'mChannelLayout'"));

        return unbinder;
    }

    /**
     * Holds the grid until unbind, which clears all five fields and then the target; a second call
     * throws IllegalStateException.
     */
    protected static final class GridViewUnbinder<T extends TVListingGridView> implements Unbinder
    {
        private T target;

        protected GridViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.swipeRefreshLayout = null;
            this.target.mGridSV = null;
            this.target.mTableHSV = null;
            this.target.mTableLayout = null;
            this.target.mChannelLayout = null;
            this.target = null;
        }
    }
}

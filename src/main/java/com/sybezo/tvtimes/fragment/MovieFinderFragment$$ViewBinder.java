/*
 * Binds the movie finder fragment's views and click handlers to its fields, and returns an object
 * that undoes the binding. The binding method looks up each view by id on the source and assigns
 * it to the fragment's package-visible fields. For the grid, list and fab views it also sets a
 * click listener whose callback calls the fragment's matching handler. It keeps those three views
 * on the unbinder so their listeners can be removed later. Each binding supports exactly one
 * unbind: a second call throws because the target was cleared by the first.
 */
package com.sybezo.tvtimes.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.library.controls.CustomViewPager;
import com.sybezo.tvtimes.R;

public class MovieFinderFragment$$ViewBinder<T extends MovieFinderFragment> implements c_2 {

    /**
     * Holds the target and the three clickable views, because the target's fields are nulled
     * during unbind and the views are still needed to detach their listeners.
     */
    protected static final class MovieFinderUnbinder<T extends MovieFinderFragment> implements Unbinder {
        private T target;
        View gridViewButton;
        View listViewButton;
        View fabButton;

        protected MovieFinderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is set to null at the end of a successful unbind, so a repeated call
            // lands here and throws rather than touching cleared fields.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            T target = this.target;
            target.viewPager = null;
            target.tabLayout = null;
            // The listener is removed through the view stored on the unbinder, which is the same
            // object that was assigned to target.gridView in the binding method.
            gridViewButton.setOnClickListener(null);
            target.gridView = null;
            listViewButton.setOnClickListener(null);
            target.listView = null;
            fabButton.setOnClickListener(null);
            target.fab = null;
            this.target = null;
        }
    }

    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        // target1 is final so the anonymous listeners below can capture it and call the fragment's
        // click handlers.
        final MovieFinderFragment target1 = (MovieFinderFragment) target;
        MovieFinderUnbinder<MovieFinderFragment> unbinder = new MovieFinderUnbinder<>(target1);
        target1.viewPager = (CustomViewPager) b_2.a(
                (View) finder.a(source, R.id.view_pager, "field 'viewPager'"));
        target1.tabLayout = (TabLayout) b_2.a(
                (View) finder.a(source, R.id.tabs, "field 'tabLayout'"));
        // One lookup serves both the gridView field and the onGridClick handler, and the view is
        // also kept on the unbinder at the next steps.
        View view = (View) finder.a(source, R.id.iv_grid_view, "field 'gridView' and method 'onGridClick'");
        target1.gridView = (ImageView) b_2.a(view);
        unbinder.gridViewButton = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a() {
                target1.onGridClick();
            }
        });
        view = (View) finder.a(source, R.id.iv_list_view, "field 'listView' and method 'onListClick'");
        target1.listView = (ImageView) b_2.a(view);
        unbinder.listViewButton = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a() {
                target1.onListClick();
            }
        });
        view = (View) finder.a(source, R.id.fab, "field 'fab' and method 'onFabClick'");
        target1.fab = (FloatingActionButton) b_2.a(view);
        unbinder.fabButton = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a() {
                target1.onFabClick();
            }
        });
        // The returned unbinder is the only holder of the clickable views, so the fragment must
        // keep it to clear listeners later.
        return unbinder;
    }
}

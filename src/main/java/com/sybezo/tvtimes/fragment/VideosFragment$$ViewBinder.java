/*
 * Wires a VideosFragment's toolbar, fab, tabs and pager views into its fields and returns an
 * unbinder that undoes the wiring. a() also gives the fab a click listener that calls fabClicked.
 * It stores the fab view on the unbinder so that unbind can detach that listener before nulling
 * each field it set.
 */
package com.sybezo.tvtimes.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.library.controls.CustomViewPager;
import com.sybezo.tvtimes.R;

public class VideosFragment$$ViewBinder<T extends VideosFragment> implements c_2 {

@Override
public final Unbinder a(b_2 finder, Object target, Object source) {
    VideosFragment fragment = (VideosFragment) target;
    VideosViewUnbinder unbinder = new VideosViewUnbinder<VideosFragment>(fragment);
    fragment.toolbar = (Toolbar) b_2.a((View) finder.a(source, R.id.toolbar, "field 'toolbar'"));
    View view = (View) finder.a(source, R.id.fab, "field 'fab' and method 'fabClicked'");
    fragment.fab = (FloatingActionButton) b_2.a(view);
    // Held on the unbinder so the listener is cleared from this exact view, not from whatever
    // fragment.fab refers to when unbind runs.
    unbinder.fabView = view;
    view.setOnClickListener(new VideosFragment$$ViewBinder$1(fragment));
    fragment.tabLayout = (TabLayout) b_2.a((View) finder.a(source, R.id.tabs, "field 'tabLayout'"));
    fragment.viewPager = (CustomViewPager) b_2.a((View) finder.a(source, R.id.view_pager, "field 'viewPager'"));
    return unbinder;
}

protected static final class VideosViewUnbinder<T extends VideosFragment> implements Unbinder {
    View fabView;
    private T target;

    protected VideosViewUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        // The first unbind sets target to null at its end, so any second call throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.toolbar = null;
        this.fabView.setOnClickListener(null);
        target.fab = null;
        target.tabLayout = null;
        target.viewPager = null;
        this.target = null;
    }
}
}

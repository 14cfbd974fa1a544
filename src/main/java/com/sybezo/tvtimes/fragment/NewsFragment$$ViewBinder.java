/*
 * Fills a NewsFragment's toolbar, viewPager, tabLayout and fab fields from the given source for
 * its layout ids, and puts a click listener on the fab view that calls fabClicked. The returned
 * unbinder keeps the fragment and the fab view. Its unbind clears the four fields and removes that
 * listener, so it can run only once per binding; NewsFragment calls it from onDestroyView.
 */
package com.sybezo.tvtimes.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.library.controls.CustomViewPager;
import com.sybezo.tvtimes.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements c_2 {
  @Override public final Unbinder a(b_2 finder, Object targetObject, Object source) {
    final NewsFragment target = (NewsFragment) targetObject;
    BindingUnbinder<NewsFragment> unbinder = new BindingUnbinder<>(target);
    target.toolbar = (Toolbar) b_2.a((View) finder.a(source, R.id.toolbar, "field 'toolbar'"));
    target.viewPager = (CustomViewPager) b_2.a((View) finder.a(source, R.id.view_pager, "field 'viewPager'"));
    target.tabLayout = (TabLayout) b_2.a((View) finder.a(source, R.id.tabs, "field 'tabLayout'"));
    View view;
    view = (View) finder.a(source, R.id.fab, "field 'fab' and method 'fabClicked'");
    target.fab = (FloatingActionButton) b_2.a(view);
    // rootView holds the fab view only so that unbind can remove the click listener set below.
    unbinder.rootView = view;
    view.setOnClickListener(new a_2() {
      @Override public final void a() {
        target.fabClicked();
      }
    });
    return unbinder;
  }

  protected static final class BindingUnbinder<T extends NewsFragment> implements Unbinder {
    private T target;

    View rootView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call sets target to null, so any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.viewPager = null;
      target.tabLayout = null;
      rootView.setOnClickListener(null);
      target.fab = null;

      target = null;
    }
  }
}

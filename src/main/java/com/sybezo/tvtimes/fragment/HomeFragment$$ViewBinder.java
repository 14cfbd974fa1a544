/*
 * Assigns the HomeFragment view fields by resource id and sets the fab's click listener to call
 * fabClicked. It returns an unbinder that later clears those fields and the listener. The unbinder
 * keeps the target until unbind runs, so unbind can be called only once.
 */
package com.sybezo.tvtimes.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.view.CustomSwipeRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements c_2 {
  @Override
  public final Unbinder a(b_2 finder, Object targetObject, Object source) {
    final HomeFragment target = (HomeFragment) targetObject;
    HomeFragmentUnbinder<HomeFragment> unbinder = new HomeFragmentUnbinder<>(target);
    target.progressBar = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'progressBar'"));
    target.llContainer = (LinearLayout) b_2.a((View) finder.a(source, R.id.ll_container, "field 'llContainer'"));
    target.llParallax = (LinearLayout) b_2.a((View) finder.a(source, R.id.top_pager, "field 'llParallax'"));
    View view;
    view = (View) finder.a(source, R.id.fab, "field 'fab' and method 'fabClicked'");
    target.fab = (FloatingActionButton) b_2.a(view);
    // The fab view is stored on the unbinder so that unbind can remove the click listener it
    // receives next.
    unbinder.view = view;
    view.setOnClickListener(new a_2() {
      @Override
      public final void a() {
        target.fabClicked();
      }
    });
    target.mSwipeRefreshLayout = (CustomSwipeRefreshLayout) b_2.a((View) finder.a(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'"));
    return unbinder;
  }

  protected static final class HomeFragmentUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View view;

    protected HomeFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The last step of unbind sets target to null, so a second call throws here instead of
      // touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.progressBar = null;
      target.llContainer = null;
      target.llParallax = null;
      view.setOnClickListener(null);
      target.fab = null;
      target.mSwipeRefreshLayout = null;
      target = null;
    }
  }
}

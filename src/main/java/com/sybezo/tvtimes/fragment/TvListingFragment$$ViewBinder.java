/*
 * Assigns each view field of a TvListingFragment from its layout and wires the floating action
 * button's click to fabClicked. It returns a FragmentUnbinder that holds the fragment and the fab
 * view until unbind nulls the same fields again. The bind method fills twelve plain view fields
 * plus fab.
 */
package com.sybezo.tvtimes.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.view.CustomHorizontalScrollView;

public class TvListingFragment$$ViewBinder<T extends TvListingFragment> implements c_2 {
  /**
   * Each assignment passes source, the field's R.id and a text naming the field to finder.a, then
   * casts the result to the field's declared type. A view of the wrong class in the layout fails
   * here with ClassCastException.
   */
  @Override public final Unbinder a(b_2 finder, Object targetObject, Object source) {
    final TvListingFragment target = (TvListingFragment) targetObject;
    FragmentUnbinder<TvListingFragment> unbinder = new FragmentUnbinder<>(target);
    target.mProgressBar = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgressBar'"));
    target.noDataFound = (TextView) b_2.a((View) finder.a(source, R.id.tv_no_channel_found, "field 'noDataFound'"));
    target.timeTextView = (TextView) b_2.a((View) finder.a(source, R.id.tv_time, "field 'timeTextView'"));
    target.mDateHSV = (CustomHorizontalScrollView) b_2.a((View) finder.a(source, R.id.chsv_date, "field 'mDateHSV'"));
    target.iconGrid = (ImageView) b_2.a((View) finder.a(source, R.id.iv_ic_grid, "field 'iconGrid'"));
    target.iconListings = (ImageView) b_2.a((View) finder.a(source, R.id.iv_ic_listings, "field 'iconListings'"));
    target.mDateLayout = (LinearLayout) b_2.a((View) finder.a(source, R.id.ll_date, "field 'mDateLayout'"));
    target.leftNow = (LinearLayout) b_2.a((View) finder.a(source, R.id.ll_left_now, "field 'leftNow'"));
    target.rightNow = (LinearLayout) b_2.a((View) finder.a(source, R.id.ll_right_now, "field 'rightNow'"));
    target.tvListingLayout = (LinearLayout) b_2.a((View) finder.a(source, R.id.ll_tv_listing, "field 'tvListingLayout'"));
    target.dateLayout = (RelativeLayout) b_2.a((View) finder.a(source, R.id.rl_date, "field 'dateLayout'"));
    target.toggleLayout = (RelativeLayout) b_2.a((View) finder.a(source, R.id.rl_icon_grid_listings, "field 'toggleLayout'"));
    View view;
    view = (View) finder.a(source, R.id.fab, "field 'fab' and method 'fabClicked'");
    target.fab = (FloatingActionButton) b_2.a(view);
    // The fab view is kept so unbind can remove its listener. That listener's anonymous class
    // captures target, so the view would otherwise keep the fragment reachable.
    unbinder.fabView = view;
    view.setOnClickListener(new a_2() {
      @Override public final void a() {
        target.fabClicked();
      }
    });
    return unbinder;
  }

  /**
   * Keeps the target and fab view from one bind call so unbind can undo exactly what bind set.
   */
  protected static final class FragmentUnbinder<T extends TvListingFragment> implements Unbinder {
    private T target;

    View fabView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, so each unbinder works once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mProgressBar = null;
      target.noDataFound = null;
      target.timeTextView = null;
      target.mDateHSV = null;
      target.iconGrid = null;
      target.iconListings = null;
      target.mDateLayout = null;
      target.leftNow = null;
      target.rightNow = null;
      target.tvListingLayout = null;
      target.dateLayout = null;
      target.toggleLayout = null;
      // fabView is set in bind before the unbinder is returned.
      fabView.setOnClickListener(null);
      target.fab = null;

      this.target = null;
    }
  }
}

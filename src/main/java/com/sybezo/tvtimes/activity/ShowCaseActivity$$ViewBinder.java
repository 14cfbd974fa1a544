/*
 * Fills ShowCaseActivity's view fields from the finder, each keyed by a resource id and a
 * description string and cast to the field's type. It also gives the bookmark and share views
 * listeners that call the activity's bookMarkPhoto and share methods. The returned ViewUnbinder
 * keeps those two views so unbind can detach their listeners and null every bound field. unbind
 * works once per binding.
 */
package com.sybezo.tvtimes.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.library.controls.CustomViewPager;
import com.sybezo.tvtimes.R;

public class ShowCaseActivity$$ViewBinder<T extends ShowCaseActivity> implements c_2 {
  @Override
  public final Unbinder a(b_2 finder, Object targetObject, Object source) {
    ShowCaseActivity target = (ShowCaseActivity) targetObject;
    final ViewUnbinder<ShowCaseActivity> unbinder = new ViewUnbinder<>(target);
    target.viewPager = (CustomViewPager) b_2.a((View) finder.a(
        source, R.id.image_pager, "field 'viewPager'"));
    target.mProgressBar = (ProgressBar) b_2.a((View) finder.a(
        source, R.id.progress_bar, "field 'mProgressBar'"));
    target.toolbar = (Toolbar) b_2.a((View) finder.a(
        source, R.id.toolbar, "field 'toolbar'"));
    // One lookup serves both the field and the click listener, so the same View is stored, cast
    // and given the listener.
    View view = (View) finder.a(source, R.id.action_bookmark, "field 'bookmarkMenuItem' and method 'bookMarkPhoto'");
    target.bookmarkMenuItem = (ImageView) b_2.a(view);
    unbinder.bookmarkView = view;
    view.setOnClickListener(new ShowCaseActivity$$ViewBinder$1(this, target));
    view = (View) finder.a(source, R.id.action_share, "field 'shareMenuItem' and method 'share'");
    target.shareMenuItem = (ImageView) b_2.a(view);
    unbinder.shareView = view;
    view.setOnClickListener(new ShowCaseActivity$$ViewBinder$2(this, target));
    target.toolbarTitle = (TextView) b_2.a((View) finder.a(
        source, R.id.toolbar_title, "field 'toolbarTitle'"));
    return unbinder;
  }

  protected static final class ViewUnbinder<T extends ShowCaseActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private T target;

    View bookmarkView;

    View shareView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of touching the already-cleared
      // activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      target.viewPager = null;
      target.mProgressBar = null;
      target.toolbar = null;
      // Listeners are removed through the stored views because the activity's fields are nulled
      // here too.
      bookmarkView.setOnClickListener(null);
      target.bookmarkMenuItem = null;
      shareView.setOnClickListener(null);
      target.shareMenuItem = null;
      target.toolbarTitle = null;

      this.target = null;
    }
  }
}

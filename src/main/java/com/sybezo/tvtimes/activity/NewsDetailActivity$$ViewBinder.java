/*
 * Binds the pager and progress bar of a NewsDetailActivity to the views found under the given
 * source by their ids. It returns a releaser that later clears both fields.
 */
package com.sybezo.tvtimes.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.library.controls.CustomViewPager;
import com.sybezo.tvtimes.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    BindingReleaser<T> binding = new BindingReleaser<>(target);

    target.mCustomViewPager = (CustomViewPager) b_2.a((View) finder.a(source, R.id.pager_news_detail, "field 'mCustomViewPager'"));
    target.mProgressBar = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgressBar'"));
    return binding;
  }

  protected static final class BindingReleaser<T extends NewsDetailActivity> implements Unbinder {
    private T target;

    protected BindingReleaser(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each releaser can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCustomViewPager = null;
      target.mProgressBar = null;
      // Dropping the reference means the releaser no longer holds the activity.
      target = null;
    }
  }
}

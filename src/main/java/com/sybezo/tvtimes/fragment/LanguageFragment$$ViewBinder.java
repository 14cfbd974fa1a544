/*
 * Wires LanguageFragment's progress bar and container to their layout views and returns an
 * Unbinder that clears them again. bind looks up each id in the given source and stores the view
 * on the fragment. The returned LanguageBinding keeps the fragment so unbind can null the same two
 * fields.
 */
package com.sybezo.tvtimes.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sybezo.tvtimes.R;

public class LanguageFragment$$ViewBinder<T extends LanguageFragment> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, final T target, Object source) {
    LanguageBinding<T> viewBinding = new LanguageBinding<T>(target);
    View view;
    target.mProgressBar = (ProgressBar) Finder.a(view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"));
    target.mContainer = (LinearLayout) Finder.a(view = finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'"));
    return viewBinding;
  }

  protected static final class LanguageBinding<T extends LanguageFragment> implements Unbinder {
    private T target;

    protected LanguageBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mProgressBar = null;
      target.mContainer = null;
      this.target = null;
    }
  }
}

/*
 * Fills the WebView, toolbar and progress bar fields of a news detail view, each from the value
 * obtained for its layout id with a cast, and returns an unbinder that nulls those three fields
 * once.
 */
package com.sybezo.tvtimes.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.sybezo.tvtimes.R;

public class NewsDetailWebView$$ViewBinder<T extends NewsDetailWebView> implements butterknife.a.c_2 {
  @Override
  public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
    NewsDetailWebView view = (NewsDetailWebView) target;
    // The unbinder is created first and keeps the view so that unbind can clear the same fields
    // later.
    NewsDetailUnbinder<NewsDetailWebView> unbinder = new NewsDetailUnbinder<>(view);
    view.mWebview = (WebView) butterknife.a.b_2.a((View) finder.a(source, R.id.web_view, "field 'mWebview'"));
    view.toolbar = (Toolbar) butterknife.a.b_2.a((View) finder.a(source, R.id.toolbar, "field 'toolbar'"));
    view.mProgressBar = (ProgressBar) butterknife.a.b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgressBar'"));
    return unbinder;
  }

  /**
   * Single-use: its unbind clears the three fields and then drops the view reference.
   */
  protected static final class NewsDetailUnbinder<T extends NewsDetailWebView> implements Unbinder {
    private T target;

    protected NewsDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reached on a second unbind, since the first call ends by setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mWebview = null;
      target.toolbar = null;
      target.mProgressBar = null;
      target = null;
    }
  }
}

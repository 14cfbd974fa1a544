/*
 * Binds WebViewActivity's progress bar and WebView and returns an unbinder that clears them again.
 * The a method finds each view by id through the finder, casts it and assigns it to the activity's
 * field. The returned WebViewActivityUnbinder nulls both fields and then its own target.
 */
package com.sybezo.tvtimes.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.sybezo.tvtimes.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements c_2 {
    protected static final class WebViewActivityUnbinder<T extends WebViewActivity> implements Unbinder {
        private T target;



        protected WebViewActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a repeated unbind throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T t = this.target;
            t.mProgressBar = null;
            t.webView = null;
            this.target = null;
        }
    }

    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        WebViewActivity activity = (WebViewActivity) target;
        WebViewActivityUnbinder<WebViewActivity> webViewActivityUnbinder = new WebViewActivityUnbinder<>(activity);
        activity.mProgressBar = (ProgressBar) b_2.a((View) finder.a(source, R.id.progress_bar, "field 'mProgressBar'"));
        activity.webView = (WebView) b_2.a((View) finder.a(source, R.id.webview, "field 'webView'"));
        return webViewActivityUnbinder;
    }
}

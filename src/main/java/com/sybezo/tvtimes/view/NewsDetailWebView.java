/*
 * Shows a news article page inside a WebView. bindView inflates the layout when no row is given,
 * binds the fields, records a start time and lets the host NewsDetailActivity set up the toolbar.
 * For a NewsItem it enables JavaScript and DOM storage, loads the article URL with a frmapp=yes
 * query parameter, and when the page finishes it hides the progress bar and reports the load time.
 * For any other item it calls the activity's onBackPressed, so context3 must be a
 * NewsDetailActivity.
 */
package com.sybezo.tvtimes.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.basemodels.BusinessObject;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.NewsDetailActivity;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.util.AppUtils;

public class NewsDetailWebView extends BaseTvView {

    @BindView(R.id.web_view)
    WebView mWebview;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Wall-clock milliseconds taken at each bindView; onPageFinished measures the elapsed load
     * time from it.
     */
    long startTime;

    public NewsDetailWebView(Context context) {
        super(context);
        this.context3 = context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final View bindView(View rowView, ViewGroup parent, final BusinessObject item) {
        // A given row view is reused as it is; only a null one is inflated from the layout.
        if (rowView == null)
            rowView = this.inflate(R.layout.fragment_web_view, parent);
        super.bindView(rowView, parent, item);

        // Binding must come after the row exists and before the toolbar and WebView fields are
        // used below.
        ButterKnife.bind(this, rowView);
        startTime = System.currentTimeMillis();
        if (toolbar != null) {
            ((NewsDetailActivity) context3).setupToolbar(toolbar, item);
        }

        // Anything that is not a NewsItem, including null, skips the WebView setup and goes back
        // in the host activity.
        if (item instanceof NewsItem) {

            final String webURL = ((NewsItem) item).getWebURL();
            final String template = ((NewsItem) item).getTemplate();
            final String headline = ((NewsItem) item).getHeadline();

            WebSettings webSettings = mWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            mWebview.setWebChromeClient(new WebChromeClient());
            webSettings.setDomStorageEnabled(true);
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    // The elapsed time is computed from startTime when each page-finished callback
                    // runs, under the screen name mapped from the item's template.
                    AppUtils.trackTiming(AppUtils.screenNameFor(template), headline, AppUtils.elapsedSince(startTime));

                }
            });

            String loadingURL;
            if (!TextUtils.isEmpty(webURL)) {
                // The flag is appended with '&' when a query already exists and '?' otherwise, so
                // "/story?id=5" becomes "/story?id=5&frmapp=yes" and "/story" becomes
                // "/story?frmapp=yes".
                if (webURL.contains("?")) {
                    loadingURL = webURL + "&frmapp=yes";
                } else {
                    loadingURL = webURL + "?frmapp=yes";
                }
            } else {
                // A null or empty URL is passed to loadUrl unchanged.
                loadingURL = webURL;
            }
            mWebview.loadUrl(loadingURL);
        }
        else
        {
            ((NewsDetailActivity) context3).onBackPressed();
        }


        return rowView;

    }

}

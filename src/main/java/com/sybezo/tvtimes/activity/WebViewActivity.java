/*
 * Shows a single web page in a WebView, taking the toolbar title and the URL from the launching
 * intent. onCreate binds the views, rewrites the URL when needed, configures the WebView and loads
 * the page. The progress bar is hidden once a page finishes. Links followed inside the page stay
 * in the same WebView. The search menu item is hidden. A back press on a screen opened from a deep
 * link also runs the deep-link handling.
 */
package com.sybezo.tvtimes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybezo.tvtimes.R;

public class WebViewActivity extends com.sybezo.tvtimes.activity.BaseActivity {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.webview)
    WebView webView;

    private boolean isFromDeeplink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("KEY_TITLE");
        // A missing or empty title falls back to the app name.
        setToolbarTitle(TextUtils.isEmpty(title)? getString(R.string.app_name) : title);

        // Precondition: the URL extra is present, because contains is called on it directly.
        String url = getIntent().getStringExtra("URL");
        isFromDeeplink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);

        // URLs containing "||" use '|' in place of '/'
        if(url.contains("||"))
            url = url.replace("|","/");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Guarded because the unbinder sets mProgressBar to null.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Search is hidden on this screen. The menu must contain action_search, because
            // findItem's result is used without a check.
            menu.findItem(R.id.action_search).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only screens launched from a deep link then
        // call handleDeeplinkBack.
        super.onBackPressed();
        if(isFromDeeplink)
            handleDeeplinkBack();
    }
}

/*
 * Builds one photo story page inside NewsDetailActivity. bindView inflates or reuses the page,
 * sets up the toolbar and the parallax tint, then either fetches the story's updates feed for a
 * NewsItem or uses a given Listicles directly. populateListicle shows the story either as a
 * WebView for html templates or as a gallery pager above a multi-item list of header, detail and
 * update items. A load-more callback appends one next-story ad at the end of the list. showContent
 * hides the progress bar and reveals the container once content is ready or the request fails.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.crash.reporting.CrashLogger;
import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.NewsDetailActivity;
import com.sybezo.tvtimes.model.AdItem;
import com.sybezo.tvtimes.model.Listicles;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.util.UrlBuilder;

import java.util.ArrayList;

/**
 * Displays photostory in NewsDetailActivity.
 */
public final class PhotoStoryView extends BaseTvView {
    /**
     * Cleared once the next-story ad is added, so later load-more calls add nothing.
     */
    boolean adPending = true;
    RecycleMultiItemView listView;
    SingleItemRecycleAdapter adapter;
    ArrayList<RecycleAdapterParams> adapterParams;
    /**
     * Set just before the feed request and used to report load timing for network responses.
     */
    long startTime;
    /**
     * The item given to the constructor, used for the next-story ad; it is separate from the
     * business object passed to bindView.
     */
    final NewsItem newsItem;
    private final int position;
    private View pageView;
    private ProgressBar progressBar;
    private LinearLayout containerLayout;
    private LinearLayout topPager;
    private Toolbar toolbar2;

    public PhotoStoryView(Context context, NewsItem item, int position) {
        super(context);
        newsItem = item;
        this.position = position;
    }

    @Override
    public final View bindView(View view, ViewGroup parent, BusinessObject businessObject) {

        // A null view means there is no page to reuse, so the layout is inflated against the
        // parent.
        pageView = view;
        if (pageView == null) {

            pageView = super.inflate(R.layout.view_photostory, parent);
        }

        super.bindView(pageView, parent, businessObject);

        // The list and adapter are recreated on every bindView, so params from an earlier bind are
        // dropped.
        listView = new RecycleMultiItemView(this.context3);
        listView.isPullRefrshEnabled(false);
        listView.getRecyclerView().setVerticalScrollBarEnabled(true);

        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();

        containerLayout = (LinearLayout)pageView.findViewById(R.id.ll_container);

        setParallaxBehavour(pageView);
        topPager = (LinearLayout)pageView.findViewById(R.id.top_pager);
        progressBar = (ProgressBar)pageView.findViewById(R.id.progress_bar);

        toolbar2 = (Toolbar)pageView.findViewById(R.id.toolbar);
        // The context must be a NewsDetailActivity; any other context throws ClassCastException
        // here.
        NewsDetailActivity newsDetailActivity = (NewsDetailActivity)context3;
        newsDetailActivity.setupToolbar(toolbar2, businessObject);

        if (businessObject instanceof NewsItem) {

            NewsItem newsItem1 = (NewsItem) businessObject;
            final String dataFeed = newsItem1.getId();
            final String domain = newsItem1.getDomain();

            startTime = System.currentTimeMillis();
            // Builds the updates feed URL from the story id and domain, replacing the <msid>
            // placeholder; an empty result skips the request and leaves the progress bar showing.
            final String listUrl = UrlBuilder.buildUrl("/feeds/updatesfeed/<msid>.cms?feedtype=sjson&version=v4&andver=11&platform=android", "<msid>", dataFeed, domain);

            if (!TextUtils.isEmpty(listUrl)) {

                FeedManager.OnDataProcessed callBack = new FeedManager.OnDataProcessed() {

                    @Override
                    public final void onDataProcessed(Response result) {
                        FeedResponse response = (FeedResponse) result;
                        // Any exception while handling the response, including a failed cast,
                        // still hides the progress bar and is logged.
                        try {
                            if (response.hasSucceeded()) {
                                final Listicles businessObj = (Listicles) response.getBusinessObj();
                                if (businessObj != null) {
                                    listView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                        @Override
                                        public final void loadMoreData(int currentPageNo) {

                                            // Every load-more request removes the footer loader,
                                            // but the ad is added only on the first one.
                                            AdItem adItem = businessObj.getAds();
                                            listView.removeFooterLoader();
                                            // The next-story ad is appended only once
                                            if (adPending) {
                                                adPending = false;
                                                RecycleAdapterParams params = new RecycleAdapterParams(null, new AdsNextStoryView(context3, adItem, newsItem));
                                                adapterParams.add(params);
                                                adapter.notifyDatahasChanged();
                                            }
                                        }
                                    });

                                    populateListicle(businessObj);
                                    String headline;
                                    // Timing is reported only for network responses, with an empty
                                    // headline when the feed has no detail.
                                    if (!response.isDataFromCache()) {
                                        if (businessObj.getDetail() != null) {
                                            headline = businessObj.getDetail().getHeadline();
                                        } else {
                                            headline = "";
                                        }
                                        AppUtils.trackTiming(AppUtils.screenNameFor("updates"), headline, AppUtils.elapsedSince(startTime));
                                    }
                                } else {
                                    showContent();
                                }

                            } else {
                                showContent();
                                AppUtils.showErrorToast(response, context3);
                            }
                        } catch (Exception ex) {
                            showContent();
                            CrashLogger.log(ex);
                        }
                    }
                };

                // The request is tagged with this view's hash code as its task id and cached for
                // 15 minutes, so a rebind within that time may be served from cache.
                FeedParams.FeedParamBuilder paramBuilder = new FeedParams.GetParamBuilder(listUrl, callBack)
                        .setModelClassForJson(Listicles.class).setActivityTaskId(this.hashCode()).setCachingTimeInMins(15);
                FeedParams params = paramBuilder.build();
                FeedManager.getInstance().executeRequest(params);
            }
        } else if (businessObject instanceof Listicles) {
            // A Listicles needs no fetch, so content is revealed first and then populated.
            showContent();
            populateListicle((Listicles) businessObject);
        }

        return pageView;
    }


    final void showContent() {

        progressBar.setVisibility(View.GONE);
        if(containerLayout!=null) {
            containerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the listicle and a position-based tag on the page view, then picks the web or native
     * layout by the detail's template.
     */
    final void populateListicle(Listicles o) {

        this.pageView.setTag(R.string.detailFeed, o);
        this.pageView.setTag("detailView" + position);

        // A null detail takes the native branch, which passes null on to the gallery and header
        // adapters.
        if (o.getDetail() != null && o.getDetail().getTemplate().equalsIgnoreCase("html")) {
            NewsDetailActivity.hideBookmarkItem(toolbar2);
            WebView webView = new WebView(context3);
            // Uses hardware layers on API 19 and above, and software layers below.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // Loads cached resources when present and uses the network only otherwise.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // -1 is MATCH_PARENT for both width and height.
            webView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Content stays hidden behind the progress bar until the page finishes
                    // loading.
                    showContent();
                }
            });

            webView.loadUrl(AppUtils.appendFromApp(o.getDetail().getWebUrl()));
            if (containerLayout != null) {
                // Reads the theme's action bar height so the top padding keeps the web page clear
                // of the toolbar; for example, 56 dp at density 3 gives 168 px of padding.
                int[] attribute = new int[]{android.R.attr.actionBarSize};
                TypedArray array = context3.getTheme().obtainStyledAttributes(attribute);
                int actionbarSize = (int) array.getDimension(0, 0);
                array.recycle();
                containerLayout.removeAllViews();
                containerLayout.setPadding(0,actionbarSize, 0,0);
                containerLayout.addView(webView);
            }
        } else {
            // The gallery view goes into the top pager, replacing any earlier one.
            GalleryAdapter galleryAdapter = new GalleryAdapter(context3, o.getDetail(), false);
            topPager.removeAllViews();
            View v = galleryAdapter.inflate(0, null);
            topPager.addView(v);

            // The order of params sets the list order: an empty header, then the story header with
            // the detail, then the update items.
            RecycleAdapterParams params = new RecycleAdapterParams("", new DummyHeaderAdapter(context3));
            adapterParams.add(params);

            StoryHeaderAdapter adapter = new StoryHeaderAdapter(context3);

            params = new RecycleAdapterParams(o.getDetail(), adapter);
            adapterParams.add(params);
            UpdatesListItemView listItemView = new UpdatesListItemView(context3);
            params = new RecycleAdapterParams(o.getArrlistItem(), listItemView);
            adapterParams.add(params);
            // The load-more callback later appends the ad to this same adapterParams list before
            // notifying the adapter.
            this.adapter.setAdapterParams(adapterParams);

            listView.setAdapter(this.adapter);

            // Without a container, the list is built but not attached, though the progress bar is
            // still hidden.
            if (containerLayout != null) {
                containerLayout.removeAllViews();
                containerLayout.addView(listView.getPopulatedView());
            }
            showContent();
        }
    }
}

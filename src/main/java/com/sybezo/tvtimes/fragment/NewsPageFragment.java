/*
 * Loads one news tab's feed into a two-column grid, with pull-to-refresh and page-by-page loading.
 * setUpScreen settles the language from the stored filter and starts loadFeed. loadFeed picks the
 * feed URL from pageIndex and the msid for that language, then requests it through FeedManager.
 * The first-page response builds the item list and the adapter. When the feed has more than one
 * page, it also sets a load-more listener whose responses append to that list. Failed loads show
 * the error, and the retry either runs the host's reload callback or reloads this page.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.crash.reporting.CrashLogger;
import com.melmenix.library.SwipeRecyclerView;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.adapter.GridAdapter;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.model.FilterItems;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.NewsItems;
import com.sybezo.tvtimes.model.Pagination;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public class NewsPageFragment extends BaseFragment implements SwipeRecyclerView.OnPullToRefreshListener {

    private int pageIndex;
    private ProgressBar progressBar;
    GridAdapter adapter;
    SwipeRecyclerView recyclerView;
    private ViewGroup container;
    /**
     * Per instance, set from the callback passed to newInstance.
     */
    private Callback reloadCallback;
    /**
     * Page count read from the first page's pagination; the load-more listener compares each
     * requested page number with it.
     */
    int totalPages;
    ArrayList<NewsItem> newsItems;
    /**
     * Items with an empty position, gathered from the first page and each later page, and handed
     * to the adapter as its pending items.
     */
    ArrayList<NewsItem> unpositionedItems;
    private boolean loadingMore = false;
    /**
     * URL of the first page; later page URLs are built from it with appendPage.
     */
    String feedUrl;
    private long requestTime;
    /**
     * Language from the stored filter, or the default language when none is set; loadFeed matches
     * it against news_language_name.
     */
    private String language;

    private boolean dataFromCache;

    /**
     * The callback is set on the instance and not put in the bundle. A fragment the framework
     * recreates gets only pageIndex back, and the retry below then falls back to reloading this
     * page.
     */
    public static NewsPageFragment newInstance(int pageIndex, Callback callback) {
        Bundle b = new Bundle();
        b.putInt("ARG_PAGE", pageIndex);
        NewsPageFragment mf = new NewsPageFragment();
        mf.reloadCallback = callback;
        mf.setArguments(b);
        return mf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        rootView = inflater.inflate(R.layout.view_swipe_recycler, container, false);
        // Without arguments pageIndex stays 0.
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("ARG_PAGE");
        }
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        recyclerView = new SwipeRecyclerView(context, rootView);
        progressBar = recyclerView.getProgressBar();
        recyclerView.setPullToRefreshListener(this);
        unpositionedItems = new ArrayList<>();

        // A missing filter, or one with nothing set, is replaced by a stored default carrying only
        // the default language.
        FilterItems items = (FilterItems) AppUtils.getObject(context, "SP_SP_FILTER");
        if ((items != null && !items.hasFilter()) || items == null) {
            language = AppUtils.getString3(context, "SP_DEFAULT_LANGUAGE");
            items = new FilterItems(language, "", "", "");
            AppUtils.putObject(context, "SP_SP_FILTER", items);
        } else {
            language = items.getLanguage();
        }

        progressBar.setVisibility(View.VISIBLE);
        loadFeed(false);
    }


    private void loadFeed(final boolean userPull) {
        // Start time for the timing event sent after a first page that did not come from cache.
        requestTime = System.currentTimeMillis();
        String path = "http://tvfeeds.example/feeds/tvnewslistingfeed/tag-alrtdf,msid-<msid>.cms?feedtype=sjson&platform=android&andver=384&adreqfrm=sec";
        // Page 0 uses its own tag and plain json. Pages 1 and 2 use the same URL as the default.
        if (pageIndex == 0) {
            path = "http://tvfeeds.example/feeds/tvnewslistingfeed/tag-alrt,msid-<msid>.cms?feedtype=json";
        } else if (pageIndex == 1) {
            path = "http://tvfeeds.example/feeds/tvnewslistingfeed/tag-alrtdf,msid-<msid>.cms?feedtype=sjson&platform=android&andver=384&adreqfrm=sec";
        } else if (pageIndex == 2) {
            path = "http://tvfeeds.example/feeds/tvnewslistingfeed/tag-alrtdf,msid-<msid>.cms?feedtype=sjson&platform=android&andver=384&adreqfrm=sec";
        }

        String[] languages = getResources().getStringArray(R.array.news_language_name);
        String msid = null;
        // The loop does not stop at a match, so the last case-insensitive match wins. If the
        // language matches index 2 and pageIndex is 1, msid is tvnews_language_msid[2]. Each msid
        // array must line up with news_language_name index by index.
        for (int i = 0; i < languages.length; i++) {
            String item = languages[i];
            if (item.equalsIgnoreCase(language)) {
                switch (pageIndex) {
                    case 0:
                        msid = getResources().getStringArray(R.array.featured_language_msid)[i];
                        break;
                    case 1:
                        msid = getResources().getStringArray(R.array.tvnews_language_msid)[i];
                        break;
                    case 2:
                        msid = getResources().getStringArray(R.array.tradenews_language_msid)[i];
                        break;
                }
            }
        }

        // Unknown language: fall back to the first entry's msid
        if (msid == null) {
            switch (pageIndex) {
                case 0:
                    msid = getResources().getStringArray(R.array.featured_language_msid)[0];
                    break;
                case 1:
                    msid = getResources().getStringArray(R.array.tvnews_language_msid)[0];
                    break;
                case 2:
                    msid = getResources().getStringArray(R.array.tradenews_language_msid)[0];
                    break;
            }
        }

        // replace needs a non-null msid, and only page indexes 0 to 2 assign one. NewsFragment
        // hands position 3 to SpecialListFragment instead.
        feedUrl = path.replace("<msid>", msid);

        // userPull goes to isToBeRefreshed. Apart from that, a pull differs from the first load
        // only in how errors are shown and in closing the pull indicator. The first page uses a
        // 15-minute caching time.
        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(
                feedUrl,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response responseData) {
                        // Hidden on every response, success or failure.
                        progressBar.setVisibility(View.GONE);
                        FeedResponse response = (FeedResponse) responseData;
                        if (response.hasSucceeded()) {
                            dataFromCache = response.isDataFromCache();
                            NewsItems items = (NewsItems) response.getBusinessObj();
                            // A successful response with no items changes nothing on screen except
                            // hiding the progress bar.
                            if (items != null && items.getArrlistItem() != null && !items.getArrlistItem().isEmpty()) {
                                totalPages = Pagination.getTotalPages(items.getPagination());
                                if (totalPages > 1) {
                                    // Set only when there is more than one page, and set again on
                                    // each successful first-page load.
                                    recyclerView.setOnLoadMoreListner(new SwipeRecyclerView.MultiListLoadMoreListner() {
                                        @Override
                                        public void loadMoreData(int pageNo) {
                                            // With totalPages 3, pageNo 2 and 3 are fetched, and
                                            // pageNo 4 removes the listener.
                                            if (pageNo > totalPages) {
                                                recyclerView.removeLoadMoreListener();
                                            } else {
                                                String nextFeed = AppUtils.appendPage(feedUrl, pageNo);
                                                // Each later page is requested with a 60-minute
                                                // caching time, against 15 for the first page.
                                                FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(
                                                        nextFeed,
                                                        new FeedManager.OnDataProcessed() {
                                                            @Override
                                                            public void onDataProcessed(Response responseData) {
                                                                try {
                                                                    // Removed before the response is checked, so the
                                                                    // footer loader also goes away on failure.
                                                                    recyclerView.removeFooterLoader();
                                                                    FeedResponse response = (FeedResponse) responseData;
                                                                    if (response.hasSucceeded()) {
                                                                        NewsItems items = (NewsItems) response.getBusinessObj();
                                                                        if (items != null && items.getArrlistItem() != null && !items.getArrlistItem().isEmpty()) {
                                                                            // Unpositioned items go into the pending list handed
                                                                            // to the adapter before the whole page is appended
                                                                            // to newsItems and the adapter is refreshed.
                                                                            for (NewsItem item : items.getArrlistItem()) {
                                                                                if (TextUtils.isEmpty(item.getPosition())) {
                                                                                    unpositionedItems.add(item);
                                                                                }
                                                                            }
                                                                            // newsItems and adapter are read when the response
                                                                            // arrives, so a page lands in whatever the latest
                                                                            // first-page load built.
                                                                            newsItems.addAll(items.getArrlistItem());
                                                                            adapter.notifyDataSetChanged();
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    // Any failure while appending is logged and that
                                                                    // page is dropped; the listener stays.
                                                                    CrashLogger.logException(e);
                                                                }
                                                            }
                                                        }
                                                ).setModelClassForJson(NewsItems.class).setActivityTaskId(NewsPageFragment.this.hashCode()).setCachingTimeInMins(60);
                                                FeedManager.getInstance().executeRequest(builder.build());
                                            }
                                        }
                                    });
                                }

                                // Cleared first so that a refresh does not keep the previous
                                // load's unpositioned items.
                                unpositionedItems.clear();
                                for (NewsItem item : items.getArrlistItem()) {
                                    if (TextUtils.isEmpty(item.getPosition())) {
                                        unpositionedItems.add(item);
                                    }
                                }

                                // The adapter gets its own copy, which later pages append to; the
                                // response stays as cached.
                                newsItems = new ArrayList<NewsItem>(items.getArrlistItem());
                                // A new adapter is built on every successful first-page load,
                                // which drops any later pages appended before.
                                adapter = new GridAdapter(context, newsItems);
                                adapter.setPendingItems(unpositionedItems);
                                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                                // The first item spans both columns
                                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        return position == 0 ? 2 : 1;
                                    }
                                });
                                recyclerView.setAdapter(adapter, layoutManager);
                                progressBar.setVisibility(View.GONE);
                                // Timing is reported only for network responses, under the news
                                // category and this tab's title.
                                if (!dataFromCache) {
                                    AppUtils.trackTiming(getString(R.string.event_category_news),
                                            getResources().getStringArray(R.array.tab_news_titles)[pageIndex],
                                            AppUtils.elapsedSince(requestTime));
                                }
                            }
                        } else {
                            // After a user pull the error appears as a toast. On the first load it
                            // appears as a snackbar whose retry rebuilds every page through the
                            // page's callback.
                            if (userPull)
                                AppUtils.showErrorToast(response, context);
                            else
                                AppUtils.showErrorSnackbar(container, response, new Callback() {
                                    @Override
                                    public void onDone() {
                                        if (reloadCallback != null) {
                                            reloadCallback.onDone();
                                        } else {
                                            progressBar.setVisibility(View.VISIBLE);
                                            loadFeed(false);
                                        }
                                    }
                                });
                        }
                        // For a pull, the indicator is closed after both success and failure.
                        if (userPull)
                            recyclerView.pullToRefreshComplete();
                    }
                }

        ).setModelClassForJson(NewsItems.class).setActivityTaskId(callbackId).isToBeRefreshed(userPull).setCachingTimeInMins(15);


        FeedManager.getInstance().executeRequest(builder.build());
    }

    @Override
    public void onPulltoRefreshCalled() {
        // Reloads as a user pull and resets the ads of the host, which must be a BaseActivity for
        // the cast to hold.
        loadFeed(true);
        ((BaseActivity) context).resetAds();
    }

}

/*
 * Shows a pull-to-refresh list of special items for one language, loaded page by page from a JSON
 * feed. setUpScreen picks the language from a saved filter or a default preference. fetchPage then
 * maps that language to an msid through two parallel string arrays and sends the feed request. The
 * response callback builds the adapter on page 1 and appends to the same list on later pages,
 * wiring a load-more listener while the feed reports a next page. Pull-to-refresh reloads page 1
 * with the refresh flag set; the shared refreshing field is cleared in the callback while the
 * fragment is still added.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.crash.reporting.CrashLogger;
import com.melmenix.library.SwipeRecyclerView;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.FilterItems;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.NewsItems;
import com.sybezo.tvtimes.view.SpecialListItemView;

import java.util.ArrayList;

public class SpecialListFragment extends BaseFragment implements SwipeRecyclerView.OnPullToRefreshListener {
    /**
     * Per instance, set from the callback passed to newInstance. The error snackbar's retry goes
     * to it.
     */
    private Callback retryListener;
    /**
     * Set to true by pull-to-refresh and cleared in the response callback; load-more requests also
     * pass its current value as their refresh flag.
     */
    boolean refreshing = false;
    /**
     * Backing list handed to the SpecialListItemView adapter; page 1 clears and refills it in
     * place and later pages append to it, so notifyDataSetChanged shows the new rows.
     */
    private ArrayList<NewsItem> newsItems;
    private SwipeRecyclerView swipeRecycler;
    /**
     * Matched case-insensitively against the news_language_name array to find the feed msid.
     */
    private String language;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Taken at the start of each fetchPage so the callback can report how long a fresh load took.
     */
    private long requestTime;
    /**
     * Holds whether the latest response came from cache; timing is reported only when it did not.
     */
    private boolean fromCache;
    /**
     * Parent view kept from onCreateView; it anchors the error snackbar.
     */
    private ViewGroup container;

    /**
     * Keeps the activity's retry callback in the new fragment. The fragment itself gets no
     * arguments.
     */
    public static SpecialListFragment newInstance(Callback retryListenerFromActivity) {
        SpecialListFragment fragment = new SpecialListFragment();
        fragment.retryListener = retryListenerFromActivity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        rootView = inflater.inflate(R.layout.view_swipe_recycler, container, false);
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        // SwipeRecyclerView wraps the inflated root, and the recycler and progress bar are taken
        // from it so the callback can reach them later.
        swipeRecycler = new SwipeRecyclerView(context, rootView);
        recyclerView = swipeRecycler.getRecyclerView();
        progressBar = swipeRecycler.getProgressBar();
        swipeRecycler.setPullToRefreshListener(this);

        newsItems = new ArrayList<>();
        FilterItems newsFilter = (FilterItems) AppUtils.getObject(context, "SP_SP_FILTER");
        // The condition amounts to: no saved filter, or a saved filter with no active choice;
        // either case uses the default-language preference.
        if (newsFilter == null || !newsFilter.hasFilter() && newsFilter != null) {
            language = AppUtils.getPrefString(context, "SP_DEFAULT_LANGUAGE");
        } else {
            language = newsFilter.getLanguage();
        }

        progressBar.setVisibility(View.VISIBLE);
        // On first setup refreshing is still false, so this is a normal load whose failure shows a
        // snackbar rather than a toast.
        fetchPage(1, refreshing);
    }

    private void fetchPage(final int page, final boolean refresh) {
        requestTime = System.currentTimeMillis();

        String feedUrl = "http://tvfeeds.example/feeds/tvspeciallistfeed.cms?msid=<msid>&feedtype=json&platform=android&andver=11&adreqfrm=spec&curpg={curpg}";
        String msid = null;
        String[] nameArray = getResources().getStringArray(R.array.news_language_name);
        // news_language_name and special_language_msid are parallel arrays: the first
        // case-insensitive name match gives the index, so a match at index 2 uses the third msid.
        for (int i = 0; i < nameArray.length; i++) {
            if (nameArray[i].equalsIgnoreCase(language)) {
                msid = getResources().getStringArray(R.array.special_language_msid)[i];
                break;
            }
        }

        // When no language name matches, msid stays null and no request is sent.
        if (!TextUtils.isEmpty(msid)) {
            feedUrl = feedUrl.replace("<msid>", msid).replace("{curpg}", String.valueOf(page));

            FeedParams.FeedParamBuilder feedParamBuilder =
                    new FeedParams.GetParamBuilder(feedUrl, new FeedManager.OnDataProcessed() {
                        @Override
                        public final void onDataProcessed(Response response) {
                            // The response can arrive after the fragment is detached; returning
                            // here keeps the callback from touching views, context or resources.
                            if (!isAdded()) {
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            FeedResponse feedResponse = (FeedResponse) response;
                            fromCache = feedResponse.isDataFromCache();
                            if (feedResponse.hasSucceeded()) {
                                try {
                                    BusinessObject businessObject = feedResponse.getBusinessObj();
                                    if (businessObject != null && businessObject instanceof NewsItems) {
                                        NewsItems newsItemsObj = (NewsItems) businessObject;
                                        // Page 1 resets the list and builds a new adapter, so a
                                        // pull-to-refresh replaces earlier pages instead of adding
                                        // to them.
                                        if (page == 1) {
                                            newsItems.clear();
                                            newsItems.addAll(newsItemsObj.getArrlistItem());
                                            SpecialListItemView newsItemView = new SpecialListItemView(context, newsItems);
                                            swipeRecycler.setAdapter(newsItemView, new LinearLayoutManager(context));
                                            progressBar.setVisibility(View.GONE);
                                            // An isnext of "1" means the feed has more pages, so
                                            // the load-more listener is attached.
                                            if (newsItemsObj.getPagination().getIsnext().equals("1")) {
                                                swipeRecycler.setOnLoadMoreListner(new SwipeRecyclerView.MultiListLoadMoreListner() {
                                                    @Override
                                                    public final void loadMoreData(int totalItems) {
                                                        // The number the listener reports is used directly
                                                        // as the page to fetch.
                                                        fetchPage(totalItems, refreshing);
                                                    }
                                                });

                                            }

                                            // Timing is reported only for network responses; a
                                            // cache hit would skew the elapsed time.
                                            if (!fromCache) {
                                                // index 3 is the title of the special list tab
                                                AppUtils.trackTiming(getString(R.string.event_category_news), getResources().
                                                                getStringArray(R.array.tab_news_titles)[3],
                                                        AppUtils.elapsedSince(requestTime));
                                            }
                                        } else {
                                            newsItems.addAll(newsItemsObj.getArrlistItem());
                                            recyclerView.getAdapter().notifyDataSetChanged();
                                            // An isnext of "0" removes the load-more listener
                                            // entirely; otherwise only the footer loader is
                                            // cleared so scrolling can trigger the next page.
                                            if (newsItemsObj.getPagination().getIsnext().equals("0")) {
                                                swipeRecycler.removeLoadMoreListener();
                                            } else {
                                                swipeRecycler.removeFooterLoader();
                                            }
                                        }
                                    } else {
                                        // A missing body or one of another type hides the list.
                                        progressBar.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {
                                    // Any exception while filling the list is logged and not
                                    // rethrown, so the refresh cleanup below still runs.
                                    CrashLogger.logException(e);
                                }
                            } else if (refresh) {
                                // A failed pull-to-refresh shows a toast. A failed normal load
                                // shows a snackbar whose retry is forwarded to this fragment's
                                // listener, if set.
                                AppUtils.showErrorToast(feedResponse,context);
                            } else {
                                AppUtils.showErrorSnackbar(container, feedResponse, new Callback() {
                                    @Override
                                    public final void onDone() {
                                        if (retryListener != null)
                                            retryListener.onDone();
                                    }
                                });
                            }

                            // Cleared after every response handled here, whatever its outcome.
                            if(refreshing){
                                refreshing = false;
                            }
                            // Only requests started with refresh stop the pull indicator.
                            if (refresh) {
                                swipeRecycler.pullToRefreshComplete();
                            }
                        }
                    }).setModelClassForJson(NewsItems.class).setActivityTaskId(callbackId).isToBeRefreshed(refresh);

            FeedParams params = feedParamBuilder.build();
            FeedManager.getInstance().executeRequest(params);
        }
    }

    @Override
    public void onPulltoRefreshCalled() {
        refreshing = true;
        fetchPage(1,true);
        ((BaseActivity)context).resetAds();
    }
}

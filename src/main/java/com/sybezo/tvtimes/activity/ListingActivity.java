/*
 * Shows one category of search results, videos, TV news or photos, for a search query. The
 * KEY_TITLE extra picks the category and KEY_SEARCH supplies the query. onCreate sets the toolbar,
 * builds the list view and adapter and calls loadItems, which picks the feed URL by title and, in
 * its callback, reads the matching category list from the response. The first entry of that list
 * supplies the rows and the page count. When there is more than one page, a load-more listener
 * fetches later pages from feedUrl and appends them to items.
 */
package com.sybezo.tvtimes.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crash.report.CrashLogger;
import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.Pagination;
import com.sybezo.tvtimes.model.SearchItems;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.NewsSearchAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;

public class ListingActivity extends BaseActivity implements MultiListInterfaces.OnPullToRefreshListener {


    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Nothing in this class clears this list, so each successful load adds one more entry to it.
     */
    ArrayList<RecycleAdapterParams> adapterParams;
    /**
     * Created in onCreate before loadItems, because the callback attaches the adapter to this view
     * and places the view's populated layout in llContainer.
     */
    RecycleMultiItemView recyclerView;
    SingleItemRecycleAdapter adapter;
    private Boolean fromCache;
    /**
     * Chosen by title in each loadItems call. The load-more listeners read it for every page URL.
     */
    String feedUrl;

    /**
     * Both fields belong to each instance and are set in its onCreate. The load callbacks read
     * title when each response arrives.
     */
    String title;
    private String searchQuery;

    /**
     * Set from the first page's pagination and read by the listener at every call. It is 0 when
     * the category list is empty.
     */
    int totalPages;
    /**
     * The rows on screen: a copy of the category's first page that later pages extend.
     */
    ArrayList<NewsItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);
        ButterKnife.bind(this);
        // The title extra must be present, since loadItems and its callbacks call equalsIgnoreCase
        // on it.
        title = getIntent().getStringExtra("KEY_TITLE");
        searchQuery=getIntent().getStringExtra("KEY_SEARCH");
        setupToolbar(title);
        recyclerView = new RecycleMultiItemView(this);
        // Pull-to-refresh is switched off on this view, and scrollbars are hidden.
        recyclerView.isPullRefrshEnabled(false);
        recyclerView.showScrollbars(false);
        adapter = new SingleItemRecycleAdapter();
        adapterParams = new ArrayList<>();

        // The first load is not a refresh, so a failure shows the retry snackbar rather than a
        // toast.
        loadItems(false);


    }

    /**
     * Builds the search request for the current title, cached for 15 minutes, and fills the list
     * from its response. The refresh flag goes to the request, turns a failure into a toast
     * instead of a snackbar, and ends the pull animation afterwards.
     */
    private void loadItems(final Boolean refresh) {

        // Reset on each call. If the title matches none of the three labels, no URL is chosen
        // here, and the callback's title branches also match nothing.
        feedUrl="";

        // Labels are compared case-insensitively with string resources, so the title must equal
        // one of them in the current locale.
        if(title.equalsIgnoreCase(getString(R.string.lbl_videos))){
            // The query is URL-encoded before it replaces the placeholder, so a query such as big
            // boss is sent as big+boss.
            feedUrl="http://tvfeed.example/tvseachfeed.cms?autocompleteword={autocompleteword}&tag=videos&feedtype=json&andver=384&platform=android".replace("{autocompleteword}", URLEncoder.encode(searchQuery));

        }else if(title.equalsIgnoreCase(getString(R.string.search_category_tv_news))){
            feedUrl="http://tvfeed.example/tvseachfeed.cms?autocompleteword={autocompleteword}&tag=news&feedtype=json&andver=384&platform=android".replace("{autocompleteword}", URLEncoder.encode(searchQuery));

        }else if(title.equalsIgnoreCase(getString(R.string.lbl_photos))){
            feedUrl="http://tvfeed.example/tvseachfeed.cms?autocompleteword={autocompleteword}&tag=photos&feedtype=json&andver=384&platform=android".replace("{autocompleteword}", URLEncoder.encode(searchQuery));

        }



            // The callback below handles the first page for all three categories.
            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(feedUrl, new FeedManager.OnDataProcessed() {

                @Override
                public void onDataProcessed(Response response) {
                    // The progress bar hides on every response, whether it succeeds or fails.
                    if(progressBar!=null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    final FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {
                        fromCache = feedResponse.isDataFromCache();
                        NewsSearchAdapter searchAdapter;
                        RecycleAdapterParams adapterparam;
                        // One response carries all three category lists, and the title decides
                        // which one is read.
                        SearchItems shows = (SearchItems) feedResponse.getBusinessObj();
                        // For a known title exactly one branch runs. Each sets totalPages, items
                        // and one adapter entry, then puts the list on screen.
                        if(title.equalsIgnoreCase(getString(R.string.lbl_videos))) {
                            // Only the first entry of the category list is used; an empty list
                            // shows no items. This line is outside any try block.
                            final SearchItems.SearchItem toiVidoes = shows.getToiVidoes().isEmpty() ? null : shows.getToiVidoes().get(0);
                            totalPages = toiVidoes == null ? 0 : Pagination.getTotalPages(toiVidoes.getPagination());
                            // With totalPages 1 no listener is set and the list stops at the first
                            // page. With 3, the listener fetches pages up to 3.
                            if (totalPages > 1) {
                                recyclerView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                    @Override
                                    public void loadMoreData(final int newPage) {

                                        // A page past the last, for example 4 when totalPages is
                                        // 3, removes the listener instead of fetching.
                                        if (newPage > totalPages) {

                                            recyclerView.removeLoadMoreListener();
                                        } else {
                                            // The page number is appended to feedUrl, the same URL
                                            // the first page used.
                                            String pageUrl = AppUtils.appendPage(feedUrl, newPage);

                                            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(pageUrl, new FeedManager.OnDataProcessed() {

                                                @Override
                                                public void onDataProcessed(Response response) {

                                                    try {
                                                        // The footer loader is removed on every page
                                                        // response, before the result is checked.
                                                        recyclerView.removeFooterLoader();
                                                        final FeedResponse feedResponse = (FeedResponse) response;
                                                        if (feedResponse.hasSucceeded()) {
                                                            SearchItems shows = (SearchItems) feedResponse.getBusinessObj();

                                                            // The category is picked by title again for each
                                                            // page. get(0) on an empty list throws; the catch
                                                            // below logs it to CrashLogger and nothing is
                                                            // appended.
                                                            SearchItems.SearchItem toiVidoes=null;
                                                            if (title.equalsIgnoreCase(getString(R.string.lbl_videos))) {
                                                                toiVidoes = shows.getToiVidoes().get(0);
                                                            } else if (title.equalsIgnoreCase(getString(R.string.search_category_tv_news))) {
                                                                toiVidoes  = shows.getToiNews().get(0);
                                                            } else if (title.equalsIgnoreCase(getString(R.string.lbl_photos))) {
                                                                toiVidoes  = shows.getToiPhotos().get(0);
                                                            }
                                                            if(toiVidoes!=null){
                                                                    // Each page appends to items, the list the first
                                                                    // adapter entry shows.
                                                                    items.addAll(toiVidoes.getToi());
                                                                NewsSearchAdapter
                                                                        searchAdapter = new NewsSearchAdapter(ListingActivity.this);
                                                                searchAdapter.setCollection(items);
                                                                RecycleAdapterParams adapterparam = new RecycleAdapterParams(toiVidoes.getToi(), searchAdapter);

                                                                // The notify call redraws the list with the rows now
                                                                // appended to items.
                                                                adapter.notifyDatahasChanged();
                                                            }
                                                        }
                                                    }catch(Exception e){
                                                        CrashLogger.logException(e);
                                                    }
                                                }
                                            }).setModelClassForJson(SearchItems.class).setActivityTaskId(ListingActivity.this.hashCode());
                                            FeedManager.getInstance().executeRequest(builder.build());
                                        }

                                    }
                                });

                            }
                            // items is a copy of the category's list, and later pages append to it.
                            items = toiVidoes == null ? new ArrayList<NewsItem>() : new ArrayList<NewsItem>(toiVidoes.getToi());
                            // items is paired with a NewsSearchAdapter in a single adapter entry.
                            searchAdapter = new NewsSearchAdapter(ListingActivity.this);
                            searchAdapter.setCollection(items);
                            adapterparam = new RecycleAdapterParams(items, searchAdapter);

                            adapterParams.add(adapterparam);


                            // Hidden again here; the container is then shown before the populated
                            // view is swapped in.
                            progressBar.setVisibility(View.GONE);
                            llContainer.setVisibility(View.VISIBLE);

                            if (adapterParams != null && !adapterParams.isEmpty()) {
                                adapter.setAdapterParams(adapterParams);
                                recyclerView.setAdapter(adapter);
                            }
                            if (llContainer != null) {
                                // Old views are removed first, so the container holds only one
                                // list.
                                llContainer.removeAllViews();
                                llContainer.addView(recyclerView.getPopulatedView());
                            }

                        }else if(title.equalsIgnoreCase(getString(R.string.search_category_tv_news))){
                            // The news branch mirrors the videos one but reads getToiNews. Its
                            // first entry, if there is one, gives the rows and the page count.
                            final SearchItems.SearchItem toiNews = shows.getToiNews().isEmpty() ? null : shows.getToiNews().get(0);

                            totalPages = toiNews == null ? 0 : Pagination.getTotalPages(toiNews.getPagination());
                            if (totalPages > 1) {
                                recyclerView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                    @Override
                                    public void loadMoreData(final int newPage) {

                                        // Same paging rule as the videos branch: past totalPages
                                        // the listener is removed.
                                        if (newPage > totalPages) {

                                            recyclerView.removeLoadMoreListener();
                                        } else {
                                            String pageUrl = AppUtils.appendPage(feedUrl, newPage);

                                            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(pageUrl, new FeedManager.OnDataProcessed() {

                                                @Override
                                                public void onDataProcessed(Response response) {

                                                    try {
                                                        recyclerView.removeFooterLoader();
                                                        final FeedResponse feedResponse = (FeedResponse) response;
                                                        if (feedResponse.hasSucceeded()) {
                                                            SearchItems shows = (SearchItems) feedResponse.getBusinessObj();

                                                            SearchItems.SearchItem toiVidoes=null;
                                                            // Each page response is matched by title again, so
                                                            // with a news title only getToiNews is read.
                                                            if (title.equalsIgnoreCase(getString(R.string.lbl_videos))) {
                                                                toiVidoes = shows.getToiVidoes().get(0);
                                                            } else if (title.equalsIgnoreCase(getString(R.string.search_category_tv_news))) {
                                                                toiVidoes  = shows.getToiNews().get(0);
                                                            } else if (title.equalsIgnoreCase(getString(R.string.lbl_photos))) {
                                                                toiVidoes  = shows.getToiPhotos().get(0);
                                                            }
                                                            if(toiVidoes!=null){
                                                                // Appends this page's news rows to items, the list
                                                                // that the adapter entry shows.
                                                                items.addAll(toiVidoes.getToi());
                                                                NewsSearchAdapter
                                                                        searchAdapter = new NewsSearchAdapter(ListingActivity.this);
                                                                searchAdapter.setCollection(items);
                                                                RecycleAdapterParams adapterparam = new RecycleAdapterParams(toiVidoes.getToi(), searchAdapter);

                                                                adapter.notifyDatahasChanged();
                                                            }
                                                        }
                                                    }catch(Exception e){
                                                        CrashLogger.logException(e);
                                                    }
                                                }
                                            }).setModelClassForJson(SearchItems.class).setActivityTaskId(ListingActivity.this.hashCode());
                                            FeedManager.getInstance().executeRequest(builder.build());
                                        }

                                    }
                                });

                            }

                            // A new list is built on each load, so appending later pages leaves
                            // the response's own list unchanged.
                            items = toiNews == null ? new ArrayList<NewsItem>() : new ArrayList<NewsItem>(toiNews.getToi());
                            searchAdapter = new NewsSearchAdapter(ListingActivity.this);
                            searchAdapter.setCollection(items);
                            adapterparam = new RecycleAdapterParams(items, searchAdapter);

                            adapterParams.add(adapterparam);

                            progressBar.setVisibility(View.GONE);
                            llContainer.setVisibility(View.VISIBLE);

                            if (adapterParams != null && !adapterParams.isEmpty()) {
                                adapter.setAdapterParams(adapterParams);
                                recyclerView.setAdapter(adapter);
                            }
                            if (llContainer != null) {
                                llContainer.removeAllViews();
                                llContainer.addView(recyclerView.getPopulatedView());
                            }
                        }
                        else if(title.equalsIgnoreCase(getString(R.string.lbl_photos))){
                            // The photos branch reads getToiPhotos. An empty list gives 0 pages
                            // and no rows.
                            final SearchItems.SearchItem toiPhotos = shows.getToiPhotos().isEmpty() ? null : shows.getToiPhotos().get(0);
                            totalPages = toiPhotos == null ? 0 : Pagination.getTotalPages(toiPhotos.getPagination());

                            if (totalPages > 1) {
                                recyclerView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                    @Override
                                    public void loadMoreData(final int newPage) {

                                        // A page beyond totalPages removes the listener without a
                                        // request.
                                        if (newPage > totalPages) {

                                            recyclerView.removeLoadMoreListener();
                                        } else {
                                            String pageUrl = AppUtils.appendPage(feedUrl, newPage);

                                            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(pageUrl, new FeedManager.OnDataProcessed() {

                                                @Override
                                                public void onDataProcessed(Response response) {

                                                    try {
                                                        recyclerView.removeFooterLoader();
                                                        final FeedResponse feedResponse = (FeedResponse) response;
                                                        if (feedResponse.hasSucceeded()) {
                                                            SearchItems shows = (SearchItems) feedResponse.getBusinessObj();

                                                            SearchItems.SearchItem toiVidoes=null;
                                                            if (title.equalsIgnoreCase(getString(R.string.lbl_videos))) {
                                                                toiVidoes = shows.getToiVidoes().get(0);
                                                            } else if (title.equalsIgnoreCase(getString(R.string.search_category_tv_news))) {
                                                                toiVidoes  = shows.getToiNews().get(0);
                                                            } else if (title.equalsIgnoreCase(getString(R.string.lbl_photos))) {
                                                                toiVidoes  = shows.getToiPhotos().get(0);
                                                            }
                                                            if(toiVidoes!=null){
                                                                // Photo pages append to items the same way as video
                                                                // and news pages.
                                                                items.addAll(toiVidoes.getToi());
                                                                NewsSearchAdapter
                                                                        searchAdapter = new NewsSearchAdapter(ListingActivity.this);
                                                                searchAdapter.setCollection(items);
                                                                RecycleAdapterParams adapterparam = new RecycleAdapterParams(toiVidoes.getToi(), searchAdapter);

                                                                adapter.notifyDatahasChanged();
                                                            }
                                                        }
                                                    }catch(Exception e){
                                                        CrashLogger.logException(e);
                                                    }
                                                }
                                            }).setModelClassForJson(SearchItems.class).setActivityTaskId(ListingActivity.this.hashCode());
                                            FeedManager.getInstance().executeRequest(builder.build());
                                        }

                                    }
                                });

                            }

                            // As in the other branches, items becomes the list for this load and
                            // later pages extend it.
                            items = toiPhotos == null ? new ArrayList<NewsItem>() : new ArrayList<NewsItem>(toiPhotos.getToi());
                            searchAdapter = new NewsSearchAdapter(ListingActivity.this);
                            searchAdapter.setCollection(items);
                            adapterparam = new RecycleAdapterParams(items, searchAdapter);

                            adapterParams.add(adapterparam);

                            progressBar.setVisibility(View.GONE);
                            llContainer.setVisibility(View.VISIBLE);

                            if (adapterParams != null && !adapterParams.isEmpty()) {
                                adapter.setAdapterParams(adapterParams);
                                recyclerView.setAdapter(adapter);
                            }
                            if (llContainer != null) {
                                llContainer.removeAllViews();
                                llContainer.addView(recyclerView.getPopulatedView());
                            }
                        }

                    } else {

                        // On a refresh the error is shown as a toast. On a first load it is a
                        // snackbar whose retry shows the progress bar and calls loadItems with
                        // false.
                        if (refresh) {

                            AppUtils.showErrorToast(feedResponse,ListingActivity.this);


                        } else {
                            AppUtils.showErrorSnackbar(llContainer, feedResponse, new Callback() {
                                @Override
                                public void onDone() {
                                    progressBar.setVisibility(View.VISIBLE);
                                    loadItems(false);
                                }
                            });

                        }
                    }
                    // Only a refresh ends the pull animation.
                    if (refresh) {
                        recyclerView.pullToRefreshComplete();
                    }


                }
            }).setModelClassForJson(SearchItems.class).setActivityTaskId(hashCode()).isToBeRefreshed(refresh).setCachingTimeInMins(15);
            // The request goes through the shared FeedManager instance, and the callback above
            // handles the result.
            FeedManager.getInstance().executeRequest(builder.build());


    }



    @Override
    public void onPulltoRefreshCalled() {
        // Reloads with refresh set, which turns a failure into a toast and ends the pull animation
        // afterwards.
        loadItems(true);
    }
}

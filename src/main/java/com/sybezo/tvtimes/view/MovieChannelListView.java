/*
 * Fetches a filtered list of top-rated programmes from a remote feed and shows it either as a list
 * or as a two-column grid, chosen by viewType. createView inflates a container holding a progress
 * bar and a no-data label, prepares the recycler and its adapter, and then calls loadMovies.
 * loadMovies builds the request URL from the saved filter and the user id, then sends it through
 * FeedManager. The response callback hides the progress bar, fills the list or shows the no-data
 * label, and wires pull-to-refresh and paged loading. On failure it shows a snackbar whose retry
 * goes to the callback given at construction, and a pull-to-refresh simply runs loadMovies again.
 */
package com.sybezo.tvtimes.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.FilterItems;
import com.sybezo.tvtimes.model.MovieChannelItems;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

/**
 * Lint's view-constructor check is suppressed because the only constructor takes a position, a
 * view type and a callback.
 */
@SuppressLint("ViewConstructor")
public final class MovieChannelListView extends BaseTvView implements MultiListInterfaces.OnPullToRefreshListener {
    /**
     * One adapter is reused across refreshes, and each successful first-page load replaces its
     * params.
     */
    SingleItemRecycleAdapter adapter;
    private ArrayList<RecycleAdapterParams> adapterParams;
    private LinearLayout layoutContainer;
    /**
     * Set at the start of every loadMovies and read after a successful response to report how long
     * the load took.
     */
    private long lastRequestTime;
    /**
     * Holds the items from the latest first page. Load-more appends to this same list in place, so
     * the adapter params built from it pick up new pages after a notify.
     */
    ArrayList<MovieChannelItems.MovieChannelItem> movieItems;
    private TextView noDataText;
    /**
     * Run when the user taps retry on the error snackbar.
     */
    private final Callback retryListener;
    private ViewGroup parentGroup;
    /**
     * Passed to filter.getAppendedAPI on every first-page request, including refreshes.
     */
    private final int position;
    private ProgressBar progressBar;
    /**
     * The page-one URL, kept so that load-more requests can append "&pageno=N" to the same query.
     */
    String requestUrl;
    RecycleMultiItemView recycleView;
    /**
     * True from the moment a pull-to-refresh starts until its response is handled.
     */
    private Boolean refreshing = Boolean.valueOf(false);
    /**
     * Keeps the scroll hint listener from being added again, since each refresh runs the success
     * path once more.
     */
    private boolean scrollListenerAdded = false;
    /**
     * 1 selects the two-column grid and 0 the single-column list with the scroll hint. Any other
     * value gets no adapter params from getAdapter.
     */
    private int viewType;

    public MovieChannelListView(Context context, int position, int viewType, Callback callback) {
        super(context);
        this.viewType = 0;
        this.position = position;
        this.viewType = viewType;
        this.retryListener = callback;
    }

    /**
     * Must run before any response arrives, because the callbacks use the views and lists set
     * here. The load starts at once, and the returned root shows the progress bar until it ends.
     */
    public final View createView(ViewGroup parentView) {
        View root = inflate(R.layout.layout_progress_container_padding, parentView);
        this.parentGroup = parentView;
        this.layoutContainer = (LinearLayout) root.findViewById(R.id.ll_container);
        this.noDataText = (TextView) root.findViewById(R.id.no_data_found);
        this.progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        this.recycleView = new RecycleMultiItemView(this.context);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout.
        this.recycleView.getRecyclerView().setHasFixedSize(true);
        this.adapter = new SingleItemRecycleAdapter();
        this.adapterParams = new ArrayList();

        // The first load passes refresh=false, so the callback does not call
        // pullToRefreshComplete.
        loadMovies(this.position, false);

        return root;
    }

    private void loadMovies(int position, final boolean refresh) {
        this.lastRequestTime = System.currentTimeMillis();
        String url;
        // Reads the filter saved under "SP_MF_FILTER". When none is stored, a filter built from
        // four empty strings is used, so getAppendedAPI can still be called.
        FilterItems filter = (FilterItems) AppUtils.getObject(this.context, "SP_MF_FILTER");
        if (filter == null) {
            filter = new FilterItems("", "", "", "");
        }
        // The two URL templates differ only in the requested image size: 270x360 for the grid and
        // 128x96 for the list.
        if (this.viewType == 1) {
            url = filter.getAppendedAPI("http://services.whatsonindia.com/toi/toihost.svc/topratedprogrammeswithfiltration?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=toiweb;outdatetimeformat=yyyyMMddHHmm;includereminder=true;programmeimagewidth=270;programmeimageheight=360;pagesize=10&languagelist={language}&subgenrename={subgenrename}&channelname={channelname}&fromdatetime={fromdate}&todatetime={todate}&userid={userid}&noofrecords=24", position);
        } else {
            url = filter.getAppendedAPI("http://services.whatsonindia.com/toi/toihost.svc/topratedprogrammeswithfiltration?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=toiweb;outdatetimeformat=yyyyMMddHHmm;includereminder=true;programmeimagewidth=128;programmeimageheight=96;pagesize=10&languagelist={language}&subgenrename={subgenrename}&channelname={channelname}&fromdatetime={fromdate}&todatetime={todate}&userid={userid}&noofrecords=24", position);
        }
        ReminderManager.getInstance();
        // Only the {userid} placeholder is replaced here, with the value stored under
        // "SP_USER_ID".
        this.requestUrl = url.replace("{userid}", AppUtils.getString(this.context, "SP_USER_ID"));

        FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(this.requestUrl, new FeedManager.OnDataProcessed() {

            @Override // com.library.managers.FeedManager.OnDataProcessed
            public final void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // The progress bar is hidden and the container shown whatever the outcome,
                // including failure.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (layoutContainer != null) {
                    layoutContainer.setVisibility(View.VISIBLE);
                }
                if (feedResponse.hasSucceeded()) {
                    BusinessObject businessObj = feedResponse.getBusinessObj();
                    try {
                        // If the cast or the getters throw, the catch below shows the no-data
                        // label and logs the request URL.
                        MovieChannelItems movieChannelItems = (MovieChannelItems) businessObj;
                        movieItems = movieChannelItems.getMovieChannelTag().getMovieItems();
                        // With a null or empty list, only the no-data label changes, and whatever
                        // the container already holds stays in place.
                        if (movieItems == null || movieItems.isEmpty()) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                            // The list is cleared before adding, so a refresh replaces the params
                            // instead of stacking a second set.
                            adapterParams.clear();
                            adapterParams.add(getAdapter());
                            adapter.setAdapterParams(adapterParams);
                            recycleView.setAdapter(adapter);
                            recycleView.isPullRefrshEnabled(true);
                            recycleView.setPullToRefreshListener(MovieChannelListView.this);
                            // The scroll hint is attached only in list mode, and only on the first
                            // successful load.
                            if (viewType == 0 && !scrollListenerAdded) {
                                scrollListenerAdded = true;
                                recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
                                    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                                        super.onScrolled(recyclerView, i, i2);
                                        // This runs on every scroll event. It acts only when
                                        // adapter position 0 is laid out and its second child is
                                        // an ImageView.
                                        View childAt = recycleView.getLayoutManager().findViewByPosition(0);
                                        if (childAt != null && ((RelativeLayout) childAt).getChildAt(1) != null && ((RelativeLayout) childAt).getChildAt(1) instanceof ImageView) {
                                            // Shows a showcase hint on the alert icon of the first item.
                                            e.a.a.a.e_2.a_2 showcaseBuilder = new e.a.a.a.e_2.a_2((Activity) context).a(((RelativeLayout) childAt).getChildAt(1)).c("Set Alert");
                                            e.a.a.a.e_2.c(showcaseBuilder.a);
                                            showcaseBuilder.a((CharSequence) context.getString(R.string.lbl_got_it)).b("Tap this icon 'set alert' for programs/movies").a(context.getString(R.string.showcase_movie_2)).b();
                                        }
                                    }
                                });
                            }
                            recycleView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {

                                @Override // com.melmenix.library.helpers.MultiListInterfaces.MultiListLoadMoreListner
                                public final void loadMoreData(int num) {
                                    // For example, num 3 yields requestUrl followed by
                                    // "&pageno=3".
                                    String pageUrl = requestUrl + ("&pageno=" + num);
                                    FeedManager.getInstance().executeRequest(new FeedParams.GetParamBuilder(pageUrl, new FeedManager.OnDataProcessed() {
                                        @Override
                                        public final void onDataProcessed(Response response) {
                                            FeedResponse feedResponse = (FeedResponse) response;
                                            // The footer loader is removed whether the page
                                            // succeeds or not.
                                            recycleView.removeFooterLoader();
                                            if (feedResponse.hasSucceeded()) {
                                                BusinessObject businessObj2 = feedResponse.getBusinessObj();
                                                try {
                                                    MovieChannelItems movieChannelItems2 = (MovieChannelItems) businessObj2;
                                                    // New items are appended to the list the adapter
                                                    // params already hold, so the notify is enough to
                                                    // show them.
                                                    movieItems.addAll(movieChannelItems2.getMovieChannelTag().getMovieItems());
                                                    adapter.notifyDatahasChanged();
                                                } catch (Exception e) {
                                                    com.a.a.a_2.a(e);
                                                }
                                            } else {
                                                // A failed page removes the load-more listener, so
                                                // no further pages are requested until the listener
                                                // is set again.
                                                recycleView.removeLoadMoreListener();
                                            }
                                        }
                                    }).setModelClassForJson(MovieChannelItems.class).setActivityTaskId(MovieChannelListView.this.hashCode()).isToBeRefreshed(true).build());
                                }
                            });
                            if (layoutContainer != null) {
                                // The container is emptied before the populated view is added, so
                                // a refresh does not leave two copies of the list.
                                layoutContainer.removeAllViews();
                                layoutContainer.addView(recycleView.getPopulatedView());
                            }
                        }
                        // Timing is reported after every parsed success, including an empty
                        // result. The label comes from R.array.view_type at index viewType.
                        AppUtils.trackTiming(context.getString(R.string.event_category_movie_on_tv), getResources().getStringArray(R.array.view_type)[viewType], AppUtils.elapsedSince(lastRequestTime));
                    } catch (Exception e) {
                        noDataText.setVisibility(View.VISIBLE);
                        com.a.a.a_2.a("Url: " + requestUrl);
                        com.a.a.a_2.a(e);
                    }
                } else {
                    // The snackbar's retry does not reload here. It calls the constructor's
                    // callback.
                    AppUtils.showErrorSnackbar(parentGroup, feedResponse, new Callback() {

                        @Override // com.sybezo.tvtimes.callback.Callback
                        public final void onDone() {
                            retryListener.onDone();
                        }
                    });
                }
                if (MovieChannelListView.this.refreshing.booleanValue()) {
                    refreshing = Boolean.valueOf(false);
                }
                // refresh is true only for pull-to-refresh calls, and it ends the refresh spinner
                // on both success and failure.
                if (refresh) {
                    recycleView.pullToRefreshComplete();
                }
            }
        });

        // The page requests use the same settings as this one: MovieChannelItems as the JSON model
        // and this view's hashCode as the task id.
        FeedManager.getInstance().executeRequest(getParamBuilder.setModelClassForJson(MovieChannelItems.class).setActivityTaskId(hashCode()).isToBeRefreshed(true).build());
    }

    /**
     * Builds the single adapter section from movieItems: a two-column MovieGridItemView for
     * viewType 1, a MovieListItemView for 0, and null for anything else.
     */
    private RecycleAdapterParams getAdapter() {
        RecycleAdapterParams recycleAdapterParams = null;
        if (this.viewType == 1) {
            RecycleAdapterParams recycleAdapterParams2 = new RecycleAdapterParams(this.movieItems, new MovieGridItemView(this.context));
            recycleAdapterParams2.setNumOfColumn(2);
            recycleAdapterParams = recycleAdapterParams2;
        } else if (this.viewType == 0) {
            recycleAdapterParams = new RecycleAdapterParams(this.movieItems, new MovieListItemView(this.context));
        }
        return recycleAdapterParams;
    }

    @Override // com.melmenix.library.helpers.MultiListInterfaces.OnPullToRefreshListener
    public final void onPulltoRefreshCalled() {
        this.refreshing = Boolean.valueOf(true);
        loadMovies(this.position, true);
    }
}

/*
 * Shows a two-column grid of videos for one of two video tabs, chosen by the ARG_PAGE argument.
 * setUpScreen sets the language from a saved video filter or falls back to all. fetchVideos then
 * builds the tab's feed URL, maps the language to an msid through parallel arrays and sends the
 * request. The first successful response builds a new list and GridAdapter; when pagination
 * reports more than one page, a load-more listener fetches further pages and appends them to that
 * same list. Pull-to-refresh calls fetchVideos with refresh set, which marks the request to be
 * refreshed and swaps the error snackbar for a toast.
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
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.FilterItems;
import com.sybezo.tvtimes.model.GalleryVideoItem;
import com.sybezo.tvtimes.model.GalleryVideoItems;
import com.sybezo.tvtimes.model.Pagination;

import java.util.ArrayList;

public class VideoPagerFragment extends BaseFragment implements SwipeRecyclerView.OnPullToRefreshListener {
    /**
     * Per instance, set from the callback passed to newInstance.
     */
    private Callback retryListener;
    SwipeRecyclerView swipeRecycler;
    ArrayList<GalleryVideoItem> videoItems;
    GridAdapter adapter;
    String feedUrl;
    /**
     * Page count from the first response's pagination; the load-more listener compares requested
     * page numbers against it.
     */
    int totalPages = 0;
    private ProgressBar progressBar;
    /**
     * 0 selects the tag-vdo feed and any other value the tag-mvdo feed; it also indexes
     * tab_video_titles for timing.
     */
    private int pageType;
    private String language;
    private long requestTime;
    private boolean fromCache;
    /**
     * Set from the refresh argument at the start of each fetchVideos and cleared in the callback.
     */
    private Boolean refreshing = false;
    private ViewGroup container;

    public static VideoPagerFragment newInstance(int page, Callback retryListenerFromActivity) {
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", page);
        VideoPagerFragment fragment = new VideoPagerFragment();
        fragment.retryListener = retryListenerFromActivity;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        rootView = inflater.inflate(R.layout.view_swipe_recycler, container, false);
        // Without arguments pageType keeps its default of 0.
        if (getArguments() != null)
            pageType = getArguments().getInt("ARG_PAGE");
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        swipeRecycler = new SwipeRecyclerView(context, rootView);
        progressBar = swipeRecycler.getProgressBar();
        swipeRecycler.setPullToRefreshListener(this);
        swipeRecycler.getRecyclerView().setHasFixedSize(true);
        FilterItems filterItem = (FilterItems) AppUtils.getObject(context, "SP_VIDEO_FILTER");
        // A missing saved filter, or one with no active choice, gives the language "all"; if that
        // name is not in videos_language_name, the fallback msid below is used.
        if (filterItem == null || !filterItem.hasFilter() && filterItem != null) {
            /** No filter apply or it may not present
             or user didn't use the filter*/
            language = "all";
        } else {
            language = filterItem.getLanguage();
        }
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        fetchVideos(false);
    }


    private void fetchVideos(final boolean refresh) {
        requestTime = System.currentTimeMillis();

        if (pageType == 0) {
            feedUrl = "http://tvfeeds.example/feeds/tvnewslistingfeed/tag-vdo,msid-<msid>,feedtype-sjson,platform-android,andver-384,adreqfrm-vdo.cms";
        } else {
            feedUrl = "http://tvfeeds.example/feeds/tvnewslistingfeed/tag-mvdo,msid-<msid>,feedtype-sjson,platform-android,andver-384,adreqfrm-vdo.cms";
        }

        String msid = null;
        String[] nameArray = getResources().getStringArray(R.array.videos_language_name);
        for (int i = 0; i < nameArray.length; i++) {
            if (nameArray[i].equalsIgnoreCase(language)) {
                msid = getResources().getStringArray(R.array.videos_language_msid)[i];
                break;
            }
        }

        if (TextUtils.isEmpty(msid)) {
            // With no name match the last entry of videos_language_msid is used, so a request is
            // always sent.
            msid = getResources().getStringArray(R.array.videos_language_msid)[getResources().getStringArray(R.array.videos_language_msid).length - 1];
        }


        feedUrl = feedUrl.replace("<msid>", msid);

        // Set before the builder so that isToBeRefreshed(refreshing) gets the same value as
        // refresh.
        this.refreshing = refresh;
        FeedParams.FeedParamBuilder builder =
                new FeedParams.GetParamBuilder(feedUrl, new FeedManager.OnDataProcessed() {
                    @Override
                    public final void onDataProcessed(Response response) {
                        // The callback has no isAdded check, so the progress bar is null-checked
                        // before use.
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        FeedResponse feedResponse = (FeedResponse) response;
                        fromCache = feedResponse.isDataFromCache();
                        if (feedResponse.hasSucceeded()) {
                            GalleryVideoItems galleryVideoItems =
                                    (GalleryVideoItems) feedResponse.getBusinessObj();
                            // A missing or empty item list leaves the grid as it was; only the
                            // progress bar is hidden.
                            if (galleryVideoItems != null && galleryVideoItems.getArrlistItem() != null && !galleryVideoItems.getArrlistItem().isEmpty()) {
                                totalPages = Pagination.getTotalPages(galleryVideoItems.getPagination());

                                // A load-more listener is wired only when there is more than one
                                // page.
                                if (totalPages > 1) {
                                    swipeRecycler.setOnLoadMoreListner(new SwipeRecyclerView.MultiListLoadMoreListner() {
                                        @Override
                                        public final void loadMoreData(int totalItems) {
                                            // For example, with totalPages 3, requests for pages 2
                                            // and 3 are fetched, and a request for page 4 removes
                                            // the listener.
                                            if (totalItems > totalPages)
                                                swipeRecycler.removeLoadMoreListener();
                                            else {
                                                //Load Page<totalItems>
                                                String url = AppUtils.appendPage(feedUrl, totalItems);
                                                FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
                                                    @Override
                                                    public final void onDataProcessed(Response response) {
                                                        try {
                                                            // The footer loader is removed as soon as the page's
                                                            // response arrives, even if it failed.
                                                            swipeRecycler.removeFooterLoader();
                                                            FeedResponse feedResponse = (FeedResponse) response;
                                                            if (feedResponse.hasSucceeded()) {
                                                                GalleryVideoItems galleryVideoItems =
                                                                        (GalleryVideoItems) feedResponse.getBusinessObj();
                                                                if (galleryVideoItems != null && galleryVideoItems.getArrlistItem() != null && galleryVideoItems.getArrlistItem().size() > 0) {
                                                                    // Appends to the list the adapter holds, so
                                                                    // notifyDataSetChanged shows the new videos.
                                                                    videoItems.addAll(galleryVideoItems.getArrlistItem());
                                                                    adapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            CrashLogger.logException(e);
                                                        }
                                                    }
                                                }).setModelClassForJson(GalleryVideoItems.class).setActivityTaskId(VideoPagerFragment.this.hashCode());

                                                FeedParams params = builder.build();
                                                FeedManager.getInstance().executeRequest(params);
                                            }
                                        }
                                    });


                                }
                                // The adapter gets its own copy, which later pages append to, so
                                // notifyDataSetChanged shows the appended items; the response stays as cached.
                                videoItems = new ArrayList<GalleryVideoItem>(galleryVideoItems.getArrlistItem());
                                adapter = new GridAdapter(context, videoItems, (byte) 0);
                                swipeRecycler.setAdapter(adapter, new GridLayoutManager(context, 2));
                                progressBar.setVisibility(View.GONE);
                                // Timing is reported only for network responses, labelled with
                                // this tab's title.
                                if (!fromCache) {
                                    AppUtils.trackTiming(getString(R.string.event_category_videos), getResources().
                                            getStringArray(R.array.tab_video_titles)[pageType], AppUtils.elapsedSince(requestTime));
                                }
                            }
                        } else if (refresh) {
                            // A failed pull-to-refresh shows a toast. A failed normal load shows a
                            // snackbar whose retry goes to this fragment's listener, if set.
                            AppUtils.showErrorToast(feedResponse, context);
                        } else {
                            AppUtils.showErrorSnackbar(container, feedResponse, new Callback() {
                                @Override
                                public final void onDone() {
                                    if (retryListener != null)
                                        retryListener.onDone();
                                }
                            });
                        }

                        // Cleared after every response, whatever its outcome.
                        if (refreshing) {
                            refreshing = false;
                        }

                        // Only a pull-to-refresh request stops the pull indicator.
                        if (refresh) {
                            swipeRecycler.pullToRefreshComplete();
                        }
                    }
                }).isToBeRefreshed(refreshing).setModelClassForJson(GalleryVideoItems.class).setActivityTaskId(hashCode());
        FeedParams params = builder.build();
        FeedManager.getInstance().executeRequest(params);
    }

    @Override
    public void onPulltoRefreshCalled() {
        refreshing = true;
        fetchVideos(true);
        ((BaseActivity) context).resetAds();
    }
}

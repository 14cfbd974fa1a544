/*
 * Shows a two-column grid of gallery photos loaded from the feed URL given in the arguments, with
 * pull-to-refresh and page-by-page loading. onCreateView binds the toolbar and progress bar, and
 * setUpScreen builds the SwipeRecyclerView and calls loadFeed(false). Each successful first-page
 * response rebuilds photoItems and the adapter; when the pagination reports more than one page, it
 * also installs a load-more listener that appends later pages to photoItems. Pull-to-refresh calls
 * loadFeed(true), and a failed load offers a retry through an error snackbar that repeats the same
 * call. First-page and page requests go through FeedManager with a 60-minute caching time.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.a_2;
import com.melmenix.library.SwipeRecyclerView;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.adapter.PhotoGalleryAdapter;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.GalleryPhotoItems;
import com.sybezo.tvtimes.model.Pagination;

import java.util.ArrayList;

public class GridFragment extends BaseFragment implements SwipeRecyclerView.OnPullToRefreshListener {

    @BindView
    Toolbar toolbar;

    @BindView
    ProgressBar mProgressBar;
    private String title;

    private String apiUrl;

    /**
     * Copy of apiUrl taken on each loadFeed call; the load-more listener builds page URLs from
     * this field rather than from apiUrl.
     */
    String currentApiUrl;

    SwipeRecyclerView recyclerView;

    PhotoGalleryAdapter adapter;
    /**
     * Items backing the adapter; the list is replaced on each successful first-page load and
     * appended to by later pages.
     */
    ArrayList<GalleryPhotoItem> photoItems;

    /**
     * Records whether the latest first-page response was served from cache.
     */
    private boolean dataFromCache;
    /**
     * True while a pull-to-refresh load is outstanding; loadFeed sets it from its argument and the
     * response handler clears it.
     */
    private boolean loading = false;

    /**
     * Stores the feed URL and toolbar title under KEY_API and KEY_TITLE for onCreate to read back.
     */
    public static Fragment newInstance(String apiUrl, String title) {
        GridFragment fragment = new GridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_API", apiUrl);
        bundle.putString("KEY_TITLE", title);
        fragment.setArguments(bundle);
        return fragment;

    }

    private ViewGroup parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_grid_toolbar, container, false);
        ButterKnife.bind(this, rootView);
        // The container is kept as the parent view for the error snackbar shown when a load fails.
        parentView = container;
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, apiUrl and title both stay null.
        if (getArguments() != null) {
            apiUrl = getArguments().getString("KEY_API");
            title = getArguments().getString("KEY_TITLE");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected final void setUpScreen() {
        toolbar.setNavigationIcon(R.drawable.ic_menu_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        setToolbarTitle(toolbar, title);
        // This is built after onCreateView so it can find its views inside rootView, and the
        // fragment itself receives its pull-to-refresh events.
        recyclerView = new SwipeRecyclerView(context, rootView);
        recyclerView.setPullToRefreshListener(this);

        loadFeed(false);

    }

    /**
     * The refresh flag goes to isToBeRefreshed, so only pull-to-refresh loads are flagged for
     * refresh, and the first-page request uses callbackId as its task id.
     */
    private void loadFeed(final boolean refresh) {
        currentApiUrl = apiUrl;
        loading = refresh;
        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(apiUrl, new FeedManager.OnDataProcessed() {
            @Override
            public final void onDataProcessed(Response response) {

                // Responses that arrive after the fragment is detached are dropped, because its
                // views and context can no longer be used.
                if (GridFragment.this.isAdded()) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    FeedResponse resp = (FeedResponse) response;
                    dataFromCache = resp.isDataFromCache();
                    if (resp.hasSucceeded()) {
                        GalleryPhotoItems obj = (GalleryPhotoItems) resp.getBusinessObj();
                        // A null object or an empty item list leaves the current grid and adapter
                        // as they are; only the progress bar is hidden above.
                        if (obj != null && !obj.getArrlistItem().isEmpty()) {
                            totalPages = Pagination.getTotalPages(obj.getPagination());
                            // Load-more is installed only when more than one page exists; with
                            // totalPages at 3, any page up to 3 is requested and a call for page 4
                            // removes the listener.
                            if (totalPages > 1) {
                                recyclerView.setOnLoadMoreListner(new SwipeRecyclerView.MultiListLoadMoreListner() {

                                    @Override
                                    public final void loadMoreData(int page) {
                                        if (page > totalPages) {
                                            recyclerView.removeLoadMoreListener();
                                        } else {
                                            String url = AppUtils.appendPage(currentApiUrl, page);

                                            // Page requests use the fragment's own hash code as
                                            // task id, unlike the first page, and share its
                                            // 60-minute caching time.
                                            FeedParams.FeedParamBuilder build = new FeedParams.GetParamBuilder(
                                                    url, new FeedManager.OnDataProcessed() {

                                                @Override
                                                public void onDataProcessed(Response response) {
                                                    try {
                                                        FeedResponse resp = (FeedResponse) response;
                                                        if (resp.hasSucceeded()) {
                                                            GalleryPhotoItems obj = (GalleryPhotoItems)
                                                                    resp.getBusinessObj();
                                                            // An empty, null or failed page ends paging by
                                                            // removing the listener; a non-empty page is
                                                            // appended, and the footer loader is removed before
                                                            // the adapter is told to redraw.
                                                            if (obj != null && obj.getArrlistItem() != null
                                                                    && obj.getArrlistItem().size() > 0) {
                                                                photoItems.addAll(obj.getArrlistItem());
                                                                recyclerView.removeFooterLoader();
                                                                adapter.notifyDataSetChanged();
                                                            } else {
                                                                recyclerView.removeLoadMoreListener();
                                                            }
                                                        } else {
                                                            recyclerView.removeLoadMoreListener();
                                                        }
                                                    } catch (Exception e) {
                                                        a_2.a(e);
                                                    }
                                                }
                                            }).setModelClassForJson(GalleryPhotoItems.class)
                                                    .setActivityTaskId(GridFragment.this.hashCode())
                                                    .setCachingTimeInMins(60);

                                            FeedManager.getInstance().executeRequest(build.build());
                                        }
                                    }
                                });
                            }
                            // A fresh list is made from the first page each time, so a refresh
                            // replaces earlier items instead of adding to them; the feed URL list
                            // passed to the adapter is built from that same list.
                            photoItems = new ArrayList<GalleryPhotoItem>(obj.getArrlistItem());
                            ArrayList<String> galleryFeeds = AppUtils.buildPhotoFeedUrls(photoItems);
                            adapter = new PhotoGalleryAdapter(context, photoItems, galleryFeeds);
                            recyclerView.setAdapter(adapter, new GridLayoutManager(context, 2));
                            mProgressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // The retry callback shows the progress bar again and calls loadFeed with
                        // the same refresh flag as the failed attempt.
                        AppUtils.showErrorSnackbar(parentView, resp, new Callback() {
                            @Override
                            public void onDone() {
                                mProgressBar.setVisibility(View.VISIBLE);
                                loadFeed(refresh);
                            }
                        });
                    }
                    if (loading) {
                        loading = false;
                    }
                    // Only refresh loads end the pull-to-refresh indicator, whether they succeeded
                    // or failed, since the first load is not started by a pull.
                    if (refresh) {
                        recyclerView.pullToRefreshComplete();
                    }
                }
            }
        }).isToBeRefreshed(refresh).setModelClassForJson(GalleryPhotoItems.class).setActivityTaskId(callbackId)
                .setCachingTimeInMins(60);

        FeedManager.getInstance().executeRequest(builder.build());

    }

    @Override
    public void onPulltoRefreshCalled() {
        // loadFeed sets loading again from its argument; the ads are reset after the refresh
        // request is queued.
        loading = true;
        loadFeed(true);
        ((BaseActivity) context).resetAds();
    }

    /**
     * Page count from the latest first-page pagination data; the load-more listener reads it on
     * each call, so a refresh that reports a different count changes where paging stops.
     */
    int totalPages;
}

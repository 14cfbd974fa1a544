/*
 * Builds a photo gallery screen with a top pager and a recycler list of photo grid sections for
 * TV, TV shows, stars and behind-the-scenes. setUpScreen creates the views and a
 * SingleItemRecycleAdapter, then calls loadFeed. loadFeed requests one feed through FeedManager.
 * Its callback clears the pager and adapter list, adds a header entry, and inserts sections with
 * addSeeMoreSection and addPhotoSection. Pull-to-refresh reruns loadFeed with refresh set, and the
 * shared refreshing flag stays true until a response is handled.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.GalleryPhotoItems;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.DummyHeaderAdapter;
import com.sybezo.tvtimes.view.GalleryAdapter;
import com.sybezo.tvtimes.view.HeadingGridAdapter;
import com.sybezo.tvtimes.view.HeadingMoreAdapter;

import java.util.ArrayList;

public class PhotosFragment extends BaseFragment {
    /**
     * Set in setUpScreen to "/" plus the photos category string; onResume passes it to
     * AppUtils.trackScreen as the screen name.
     */
    private String categoryPath;
    private LinearLayout topPager;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set to true by a swipe or a refreshing loadFeed call, and cleared once the matching response
     * has been handled.
     */
    private Boolean refreshing = Boolean.valueOf(false);
    private RecycleMultiItemView recycleView;

    /**
     * Rebuilt on each successful response so that it holds only the header entry; the grid and
     * see-more sections go to adapter.notifyItemInsert instead of into this list.
     */
    private ArrayList<RecycleAdapterParams> adapterParams;

    /**
     * Start time of the latest request; elapsed time is measured from here only when the response
     * did not come from cache.
     */
    private long requestTime;
    /**
     * Recorded from every response, successful or not, before the success check.
     */
    private boolean dataFromCache;
    private ProgressBar progressBar;
    private LinearLayout llContainer;

    private SingleItemRecycleAdapter adapter;

    public static PhotosFragment newInstance() {
        return new PhotosFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here without a parent attachment; setUpScreen looks up all child
        // views from rootView.
        rootView = inflater.inflate(R.layout.fragment_photo, container, false);
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        categoryPath = "/" + getResources().getString(R.string.event_category_photos);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);

        llContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
        setupAppBar();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_menu);
        setToolbarTitle(toolbar, context.getString(R.string.lbl_photos));

        topPager = (LinearLayout) rootView.findViewById(R.id.top_pager);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        recycleView = new RecycleMultiItemView(context);
        // Swipe-to-refresh is enabled only while item 0 is fully visible. If the user scrolls so
        // item 2 is the first fully visible one, the swipe is disabled, so a downward drag inside
        // the list scrolls instead of refreshing.
        recycleView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int itemPosition = recycleView.getLayoutManager().findFirstCompletelyVisibleItemPosition();
                swipeRefresh.setEnabled(itemPosition == 0);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The flag is set before loadFeed so the request runs as a refresh, and ads are
                // reset through the hosting BaseActivity.
                refreshing = true;
                loadFeed(true);
                ((BaseActivity) context).resetAds();
            }
        });

        recycleView.getRecyclerView().setHasFixedSize(true);
        adapterParams = new ArrayList<>();
        // One adapter instance lives for the fragment; each response replaces its params rather
        // than creating a new adapter.
        adapter = new SingleItemRecycleAdapter();

        // On first setup refreshing is still false, so the initial load does not force a refresh
        // and may be served from cache.
        loadFeed(refreshing);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home action triggers the activity's back handling, and the item is still passed on
        // to super afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Written by each loadFeed call; the response callback compares the requested feed against it
     * before touching any views.
     */
    private String feedUrl;

    /**
     * Sends the photo feed request. The response is handled only while the fragment is added. A
     * failed response shows a snackbar whose retry runs loadFeed again with the same refresh flag.
     */
    private void loadFeed(final boolean refresh) {
        requestTime = System.currentTimeMillis();
        feedUrl = "http://photogallery.media.example/feeds/tvlistingfeed/msid-2371820,feedtype-sjson.cms";
        refreshing = refresh;

        // Passes the refresh flag to FeedManager, parses into GalleryPhotoItems, ties the request
        // to callbackId, and sets a 60-minute caching time.
        FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(feedUrl,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public final void onDataProcessed(Response response) {
                        // Only handle the response while it belongs to the current feed and the fragment is attached
                        if ("http://photogallery.media.example/feeds/tvlistingfeed/msid-2371820,feedtype-sjson.cms".compareTo(feedUrl) == 0 && isAdded()) {
                            // On success and failure alike, the progress bar is hidden and the
                            // container is shown before the response is looked at.
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            llContainer.setVisibility(View.VISIBLE);

                            FeedResponse feedResponse = (FeedResponse) response;
                            dataFromCache = feedResponse.isDataFromCache();
                            if (feedResponse.hasSucceeded()) {
                                GalleryPhotoItems photoItems = (GalleryPhotoItems) feedResponse.getBusinessObj();
                                if (photoItems != null) {
                                    // Clearing both first means a refresh or retry rebuilds the
                                    // pager and list instead of appending a second copy of every
                                    // section.
                                    adapterParams.clear();
                                    topPager.removeAllViews();

                                    // Stays null when there are no TV items, which also skips the
                                    // remaining-TV grid further down.
                                    ArrayList<String> tvUrls = null;
                                    if (photoItems.getTv() != null && !photoItems.getTv().isEmpty()) {
                                        tvUrls = AppUtils.buildPhotoFeedUrls(photoItems.getTv());

                                        // Add Top Pager
                                        GalleryAdapter galleryAdapter = new GalleryAdapter(context, photoItems.getTv().get(0), false);
                                        galleryAdapter.setCollection(tvUrls);
                                        topPager.addView(galleryAdapter.inflate(0, null));
                                    }

                                    // The dummy header is always the first entry, so every section
                                    // inserted below comes after it.
                                    RecycleAdapterParams params = new RecycleAdapterParams("", new DummyHeaderAdapter(context));
                                    adapterParams.add(params);

                                    if (adapterParams.size() > 0) {
                                        adapter.setAdapterParams(adapterParams);
                                        recycleView.setAdapter(adapter);
                                    }

                                    if (llContainer != null) {
                                        // Replaces whatever the container held, such as an earlier
                                        // populated view, with the recycler's freshly populated
                                        // view.
                                        llContainer.removeAllViews();
                                        llContainer.addView(recycleView.getPopulatedView());
                                    }
                                    // The grid shows the TV items after the first, since the first
                                    // is already in the pager. With 5 TV items, subList(1, 5)
                                    // gives 4 grid items, while tvUrls still holds 5 URLs.
                                    if (tvUrls != null && photoItems.getTv().size() > 1)
                                        addPhotoSection(tvUrls, new ArrayList<GalleryPhotoItem>(photoItems.getTv().subList(1, photoItems.getTv().size())));

                                    // Each non-empty group adds a see-more heading and then a grid
                                    // of at most four items, with URLs built from the full list.
                                    // With 7 shows, the grid gets 4 items and the collection gets
                                    // 7 URLs. Sections appear in the order TV, shows, stars,
                                    // behind-the-scenes.
                                    if (photoItems.getShows() != null && !photoItems.getShows().isEmpty()) {
                                        ArrayList<String> urls = AppUtils.buildPhotoFeedUrls(photoItems.getShows());
                                        addSeeMoreSection("http://photogallery.media.example/feeds/tvnewslistingfeed/tag-glrtp,msid-2376497,feedtype-json.cms?andver=384&platform=android", context.getString(R.string.lbl_photogallery_tv_shows));
                                        addPhotoSection(urls, limitItems(photoItems.getShows()));
                                    }
                                    if (photoItems.getStars() != null && !photoItems.getStars().isEmpty()) {
                                        ArrayList<String> urls = AppUtils.buildPhotoFeedUrls(photoItems.getStars());
                                        addSeeMoreSection("http://photogallery.media.example/feeds/tvnewslistingfeed/tag-glrtp,msid-2372216,feedtype-json.cms?andver=384&platform=android", context.getString(R.string.lbl_photogallery_stars));
                                        addPhotoSection(urls, limitItems(photoItems.getStars()));
                                    }
                                    if (photoItems.getBts() != null && !photoItems.getBts().isEmpty()) {
                                        ArrayList<String> urls = AppUtils.buildPhotoFeedUrls(photoItems.getBts());
                                        addSeeMoreSection("http://photogallery.media.example/feeds/tvnewslistingfeed/tag-glrtp,msid-2376498,feedtype-json.cms?andver=384&platform=android", context.getString(R.string.lbl_photogallery_behind_the_scenes));
                                        addPhotoSection(urls, limitItems(photoItems.getBts()));
                                    }

                                    // Timing is reported only for network responses, measured from
                                    // requestTime.
                                    if (!dataFromCache)
                                        AppUtils.trackTiming(getString(R.string.event_category_photos), "", AppUtils.elapsedSince(requestTime));
                                }
                            } else
                                AppUtils.showErrorSnackbar(llContainer, feedResponse, new Callback() {
                                    @Override
                                    public final void onDone() {
                                        // The retry shows the progress bar again because the
                                        // response handler hides it on every response.
                                        progressBar.setVisibility(View.VISIBLE);
                                        loadFeed(refresh);
                                    }
                                });
                            // These steps run after both success and failure, so the swipe spinner
                            // stops even when the load fails.
                            if (refreshing)
                                refreshing = false;

                            if (swipeRefresh.isRefreshing())
                                swipeRefresh.setRefreshing(false);

                            // The recycler is told that pull-to-refresh has finished only when
                            // this request was itself a refresh.
                            if (refresh)
                                recycleView.pullToRefreshComplete();
                        }
                    }
                }).isToBeRefreshed(refresh).setModelClassForJson(GalleryPhotoItems.class).setActivityTaskId(callbackId).setCachingTimeInMins(60);
        FeedManager.getInstance().executeRequest(feedParamBuilder.build());
    }

    /**
     * Returns a new list of the first four items when there are more than four; for example, 6
     * items give items 0 to 3. A list of four or fewer is returned as the same instance.
     */
    private static ArrayList<GalleryPhotoItem> limitItems(ArrayList<GalleryPhotoItem> items) {
        if (items.size() > 4)
            return new ArrayList<>(items.subList(0, 4));
        else
            return items;
    }


    /**
     * Wraps the items in a HeadingGridAdapter with an empty heading and the given URL collection,
     * then inserts it into the adapter with a null title.
     */
    private void addPhotoSection(ArrayList<String> urls, ArrayList<GalleryPhotoItem> subList) {
        HeadingGridAdapter headingGridAdapter = new HeadingGridAdapter(context, "", subList);
        headingGridAdapter.setCollection(urls);
        RecycleAdapterParams adapterParams = new RecycleAdapterParams(null, headingGridAdapter);
        adapter.notifyItemInsert(adapterParams);
    }

    /**
     * Inserts a heading row titled with the given title. Tapping it logs a see-more event with the
     * tapped name and opens a GridFragment for the section's url and title.
     */
    private void addSeeMoreSection(final String url, final String title) {
        RecycleAdapterParams params = new RecycleAdapterParams(title, new HeadingMoreAdapter(context, new HeadingMoreAdapter.HeadingMoreListener() {
            @Override
            public final void onHeadingMore(String name) {
                AppUtils.trackEvent(getResources().getString(R.string.event_name_photogallery_see_more),
                        getResources().getString(R.string.event_action_photogallery),
                        getResources().getString(R.string.event_category_photogallery), name);
                ((BaseActivity) context).showFragment(GridFragment.newInstance(url, title), null);
            }
        }, (byte) 0));
        adapter.notifyItemInsert(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title, the checked navigation item and screen tracking are
        // refreshed whenever the user returns.
        setActivityTitle(getString(R.string.lbl_photos));
        checkNavigationItem(R.id.fragment_photos);
        AppUtils.trackScreen(categoryPath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((BaseActivity) context).releaseAds();
    }
}

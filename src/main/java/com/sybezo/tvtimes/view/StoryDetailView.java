/*
 * Shows the detail screen of a photo story or listicle inside a view with a top pager, a progress
 * bar and a scrolling content list. bindView sets up the list, adapter and toolbar. It then either
 * binds a full story object at once or, for a gallery or news item, calls loadFeed to fetch the
 * story by id and domain. loadFeed picks the feed address and model class from storyType. Its
 * callback hands the parsed result to bindPhotoStory or bindListicle and installs a load-more
 * listener that appends one next-story ad row. The bind methods append their rows to
 * adapterParams, the list shared with that listener, and showContent swaps the progress bar for
 * the content.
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
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.Listicles;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.util.UrlBuilder;

import java.util.ArrayList;

public final class StoryDetailView extends BaseTvView {
    /**
     * Selects the feed type. "listicle" and "photostory" are the only values loadFeed acts on, and
     * StoryListAdapter also receives it to choose its row layout.
     */
    private final String storyType;
    /**
     * Appended to "detailView" to form the root view's tag, so index 2 gives "detailView2".
     */
    private final int detailIndex;
    /**
     * The item this view was created for; it, not the bound object, is passed to the next-story ad
     * row.
     */
    private final NewsItem newsItem;
    private String headline;
    private RecycleMultiItemView itemsView;
    private LinearLayout toptopPager;
    private LinearLayout contentContainer;
    private View rootView;
    private ProgressBar progressBar;
    /**
     * Ordered row definitions. The bind methods append to this list and setAdapterParams receives
     * the same list. The load-more listener later adds the ad row at its end before notifying the
     * adapter.
     */
    private ArrayList<RecycleAdapterParams> adapterParams;
    private RecycleAdapterParams currentParams;
    private Toolbar toolbar;
    private SingleItemRecycleAdapter adapter;
    /**
     * Time the feed request started, used to report load timing for network responses.
     */
    private long loadStartTime;
    /**
     * True until the ad row has been added. Both load-more listeners clear it, so the ad appears
     * once per instance.
     */
    private boolean adsAdded = true;

    public StoryDetailView(final Context context, final NewsItem newsItem, final int detailIndex, final String storyType) {
        super(context);
        this.detailIndex = detailIndex;
        this.storyType = storyType;
        this.newsItem = newsItem;
    }

    @Override
    public final View bindView(View convertView, ViewGroup parent, BusinessObject object) {
        // A passed-in view is reused as the root; a view_photostory layout is inflated only when
        // none is given.
        this.rootView = convertView;
        if (this.rootView == null) {
            this.rootView = super.inflate(R.layout.view_photostory, parent);
        }
        super.bindView(rootView, parent, object);
        setParallaxBehavour(rootView);
        // A new list view, adapter and row list are created on every bind, so rows from an earlier
        // bind are not carried over.
        this.itemsView = new RecycleMultiItemView(this.context);
        this.itemsView.isPullRefrshEnabled(false);
        this.adapter = new SingleItemRecycleAdapter();
        this.adapterParams = new ArrayList<>();
        this.contentContainer = (LinearLayout)rootView.findViewById(R.id.ll_container);
        this.toptopPager = (LinearLayout)rootView.findViewById(R.id.top_pager);
        this.progressBar = (ProgressBar)rootView.findViewById(R.id.progress_bar);
        this.toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
        ((NewsDetailActivity)this.context).setupToolbar(this.toolbar, object);
        // Gallery and news items hold only an id, domain and headline, so their story is fetched.
        // ShowCaseItem and Listicles already carry the content and are bound at once. Any other
        // type binds nothing further.
        if (object instanceof GalleryPhotoItem) {
            final GalleryPhotoItem photoItem = (GalleryPhotoItem)object;
            final String id = photoItem.getId();
            final String domain = photoItem.getDomain();
            // Kept as the label for the timing event sent after a network load.
            this.headline = photoItem.getHeadline();
            loadFeed(id, domain);
        } else if (object instanceof NewsItem) {
            final NewsItem item = (NewsItem) object;
            final String id2 = item.getId();
            final String domain2 = item.getDomain();
            this.headline = item.getHeadline();
            loadFeed(id2, domain2);
        } else if (object instanceof ShowCaseItems.ShowCaseItem) {
            showContent();
            bindPhotoStory((ShowCaseItems.ShowCaseItem)object);
        } else if (object instanceof Listicles) {
            showContent();
            bindListicle((Listicles)object);
        }
        return this.rootView;
    }

    private void loadFeed(String id, String domain) {
        this.loadStartTime = System.currentTimeMillis();
        String url = "";
        Class modelClass = null;
        // Any storyType other than these two leaves url empty and modelClass null, and the check
        // below then skips the request.
        if (this.storyType.equalsIgnoreCase("listicle")) {
            // UrlBuilder receives the feed template, its <msid> placeholder, the story id and the
            // domain.
            url = UrlBuilder.buildUrl("/feeds/listshowfeed/<msid>.cms?feedtype=json&andver=11&platform=android", "<msid>", id, domain);
            modelClass = Listicles.class;
        } else if (this.storyType.equalsIgnoreCase("photostory")) {
            modelClass = ShowCaseItems.class;
            url = UrlBuilder.buildUrl("/feeds/tvshowfeed.cms?feedtype=sjson&version=v4&tag=pssl&andver=384&platform=android&msid=<msid>", "<msid>", id, domain);
        }
        if (!TextUtils.isEmpty(url) && modelClass != null) {
            // The request parses the JSON into modelClass and is tagged with this view's hash code
            // as its task id. Its result may be served from a cache for up to 15 minutes.
            final FeedParams.FeedParamBuilder cachingTimeInMins = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
                @Override
                public final void onDataProcessed(final Response response) {
                    final FeedResponse feedResponse = (FeedResponse)response;
                    try {
                        if (feedResponse.hasSucceeded()) {
                            // storyType is checked again here to know which model the response was
                            // parsed into.
                            if (StoryDetailView.this.storyType.equalsIgnoreCase("photostory")) {
                                final ShowCaseItems showCaseItems = (ShowCaseItems)feedResponse.getBusinessObj();
                                // With no showcase item in the result nothing is bound, and only
                                // the progress bar is swapped for the empty container.
                                if (showCaseItems != null && showCaseItems.getShowCaseItem() != null) {
                                    // The listener is registered before binding. The first
                                    // loadMoreData call adds the ad row, and later calls only drop
                                    // the footer loader.
                                    StoryDetailView.this.itemsView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                        @Override
                                        public final void loadMoreData(final int n) {
                                            AdItem ads = showCaseItems.getAds();
                                            StoryDetailView.this.itemsView.removeFooterLoader();
                                            // The next-story ad is appended only once, at the end of the list
                                            if (StoryDetailView.this.adsAdded) {
                                                // Cleared before the row is added, so any later
                                                // load-more call only removes the footer loader.
                                                StoryDetailView.this.adsAdded = false;
                                                // The ad row has no data object; it is built from
                                                // the feed's ads and the constructor's newsItem.
                                                final RecycleAdapterParams params = new RecycleAdapterParams(null, new AdsNextStoryView(StoryDetailView.this.context, ads, StoryDetailView.this.newsItem));
                                                StoryDetailView.this.adapterParams.add(params);
                                                StoryDetailView.this.adapter.notifyDatahasChanged();
                                            }
                                        }
                                    });
                                    StoryDetailView.this.bindPhotoStory(showCaseItems.getShowCaseItem());
                                } else {
                                    StoryDetailView.this.showContent();
                                }
                            } else if (StoryDetailView.this.storyType.equalsIgnoreCase("listicle")) {
                                final Listicles listicles = (Listicles)feedResponse.getBusinessObj();
                                if (listicles != null && listicles.getDetail() != null) {
                                    // Same one-time ad row as the photo story branch. It takes its
                                    // ads from the listicle feed and shares the adsAdded flag.
                                    StoryDetailView.this.itemsView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
                                        @Override
                                        public final void loadMoreData(final int n) {
                                            AdItem ads = listicles.getAds();
                                            StoryDetailView.this.itemsView.removeFooterLoader();
                                            if (StoryDetailView.this.adsAdded) {
                                                StoryDetailView.this.adsAdded = false;
                                                final RecycleAdapterParams params = new RecycleAdapterParams(null, new AdsNextStoryView(StoryDetailView.this.context, ads, StoryDetailView.this.newsItem));
                                                StoryDetailView.this.adapterParams.add(params);
                                                StoryDetailView.this.adapter.notifyDatahasChanged();
                                            }
                                        }
                                    });
                                    StoryDetailView.this.bindListicle(listicles);
                                } else {
                                    StoryDetailView.this.showContent();
                                }
                            }
                            // Timing is sent only for network responses. It is measured from
                            // loadStartTime and labelled with the screen name for storyType and
                            // the headline.
                            if (!feedResponse.isDataFromCache()) {
                                AppUtils.trackTiming(AppUtils.screenNameFor(StoryDetailView.this.storyType), StoryDetailView.this.headline, AppUtils.elapsedSince(StoryDetailView.this.loadStartTime));
                            }
                        } else {
                            // A failed response still hides the progress bar and then shows an
                            // error toast built from the response.
                            StoryDetailView.this.showContent();
                            AppUtils.showErrorToast(feedResponse, StoryDetailView.this.context);
                        }
                    }catch (Exception e){
                        // Any exception thrown while casting or binding the result still swaps out
                        // the progress bar, so the screen does not stay on the loader.
                        StoryDetailView.this.showContent();
                        com.a.a.a_2.a(e);
                    }
                }
            }).setModelClassForJson(modelClass).setActivityTaskId(this.hashCode()).setCachingTimeInMins(15);
            FeedManager.getInstance().executeRequest(cachingTimeInMins.build());
        }
    }

    /**
     * Hides the progress bar and reveals the content container; calling it again changes nothing
     * further.
     */
    private void showContent() {
        this.progressBar.setVisibility(View.GONE);
        this.contentContainer.setVisibility(View.VISIBLE);
    }

    private void bindPhotoStory(final ShowCaseItems.ShowCaseItem showCaseItem) {
        // The parsed feed is stored under the detailFeed key, and the view gets the "detailView"
        // plus index string tag, so both can be read back from the root view.
        this.rootView.setTag(R.string.detailFeed, showCaseItem);
        this.rootView.setTag("detailView" + detailIndex);
        final GalleryAdapter galleryAdapter = new GalleryAdapter(this.context, showCaseItem, false);
        this.toptopPager.removeAllViews();
        // The top pager shows the page at position 0 from a GalleryAdapter built over the story;
        // earlier pager views are removed first.
        this.toptopPager.addView(galleryAdapter.inflate(0, null));
        // Rows are added in display order: an empty placeholder header, the story header bound to
        // the showcase item, then the numbered head items.
        this.currentParams = new RecycleAdapterParams("", new DummyHeaderAdapter(this.context));
        this.adapterParams.add(this.currentParams);
        final StoryHeaderAdapter adapter = new StoryHeaderAdapter(this.context);
        this.currentParams = new RecycleAdapterParams(showCaseItem, adapter);
        this.adapterParams.add(this.currentParams);
        final StoryListAdapter adapter2 = new StoryListAdapter(this.context, showCaseItem.getHeadItems(), this.storyType);
        // The first head item, if any, is left out of the numbered rows. The list adapter still
        // receives the full list, so serials count from the full list.
        this.currentParams = new RecycleAdapterParams(showCaseItem.getHeadItems().subList(Math.min(1, showCaseItem.getHeadItems().size()), showCaseItem.getHeadItems().size()), adapter2);
        this.adapterParams.add(this.currentParams);
        // The adapter is given the row list before it is attached to the list view, and
        // getPopulatedView then replaces whatever the container held.
        this.adapter.setAdapterParams(this.adapterParams);
        this.itemsView.setAdapter(this.adapter);
        if (this.contentContainer != null) {
            this.contentContainer.removeAllViews();
            this.contentContainer.addView(this.itemsView.getPopulatedView());
        }
        showContent();
    }

    private void bindListicle(final Listicles object) {
        this.rootView.setTag(R.string.detailFeed, object);
        this.rootView.setTag("detailView" + detailIndex);
        // An html template is shown as a web page instead of native rows, and the bookmark item is
        // hidden from the toolbar.
        if (object.getDetail().getTemplate().equalsIgnoreCase("html")) {
            NewsDetailActivity.hideBookmarkItem(this.toolbar);
            final WebView webView = new WebView(this.context);
            // Hardware layers are used from API 19 up and software layers below it.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            }
            // Cached copies are used whenever present, even if expired, and the network only when
            // no cache exists.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // -1 is MATCH_PARENT for both width and height.
            webView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setDomStorageEnabled(true);
            // The progress bar stays up until the page finishes loading, because in this branch
            // showContent is called only from onPageFinished.
            webView.setWebViewClient((WebViewClient)new WebViewClient() {
                @Override
                public final void onPageFinished(final WebView webView, final String s) {
                    super.onPageFinished(webView, s);
                    StoryDetailView.this.showContent();
                }
            });
            // The listicle's web URL is passed through AppUtils.appendFromApp before loading.
            webView.loadUrl(AppUtils.appendFromApp(object.getDetail().getWebUrl()));
            if (this.contentContainer != null) {
                // Keep the page below the toolbar by padding with the action bar height
                final TypedArray attrs = this.context.getTheme().obtainStyledAttributes(new int[]{16843499});
                // If the theme lacks the attribute, the default 0 leaves no top padding.
                final int n = (int) attrs.getDimension(0, 0.0f);
                // The TypedArray is recycled right after the value is read, as its API requires.
                attrs.recycle();
                this.contentContainer.removeAllViews();
                this.contentContainer.setPadding(0, n, 0, 0);
                this.contentContainer.addView(webView);
            }
        } else {
            // Native listicles get the same pager and row order as photo stories, with two
            // differences. The list shows every item without skipping the first, and a comments
            // strip for the detail is added as the last row.
            final GalleryAdapter galleryAdapter = new GalleryAdapter(this.context, object.getDetail(), false);
            this.toptopPager.removeAllViews();
            this.toptopPager.addView(galleryAdapter.inflate(0, null));
            this.currentParams = new RecycleAdapterParams("", new DummyHeaderAdapter(this.context));
            this.adapterParams.add(this.currentParams);
            final StoryHeaderAdapter adapter = new StoryHeaderAdapter(this.context);
            this.currentParams = new RecycleAdapterParams(object.getDetail(), adapter);
            this.adapterParams.add(this.currentParams);
            final StoryListAdapter adapter2 = new StoryListAdapter(this.context, object.getArrlistItem(), this.storyType);
            this.currentParams = new RecycleAdapterParams(object.getArrlistItem(), adapter2);
            this.adapterParams.add(this.currentParams);
            this.currentParams = new RecycleAdapterParams(object.getDetail(), new CommentsStripView(this.context));
            this.adapterParams.add(this.currentParams);
            this.adapter.setAdapterParams(this.adapterParams);
            this.itemsView.setAdapter(this.adapter);
            if (this.contentContainer != null) {
                this.contentContainer.removeAllViews();
                this.contentContainer.addView(this.itemsView.getPopulatedView());
            }
            showContent();
        }
    }
}

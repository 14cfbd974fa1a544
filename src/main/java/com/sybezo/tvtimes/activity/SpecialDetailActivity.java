/*
 * Shows one TV special, taking an id or an already-parsed model from the launching intent and
 * fetching the feed by id when no model was passed. onCreate chooses between loadData and
 * populate; loadData's callback stores the result in specialDetail and calls populate, which
 * builds a stacked list of section adapters inside a RecycleMultiItemView and sets pagePath for
 * screen tracking. Pull-to-refresh goes back through loadData with the refresh flag, and every
 * response clears isRefreshing. The options menu shares app texts through a chooser of per-app
 * intents and toggles a bookmark for the stored model in BusinessObjectCache.
 */
package com.sybezo.tvtimes.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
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
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.BusinessObjectCache;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.SpecialDetailModel;
import com.sybezo.tvtimes.view.DummyHeaderAdapter;
import com.sybezo.tvtimes.view.GalleryAdapter;
import com.sybezo.tvtimes.view.HeadingGridAdapter;
import com.sybezo.tvtimes.view.HorizontalRecyclerAdapter;
import com.sybezo.tvtimes.view.HorizontalSectionAdapter;
import com.sybezo.tvtimes.view.TitleAdapter;
import com.sybezo.tvtimes.view.TitleListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialDetailActivity extends BaseActivity implements MultiListInterfaces.OnPullToRefreshListener {

    /**
     * Shared bookmark store obtained in onCreate; used both to toggle the bookmark and to choose
     * the menu icon.
     */
    private BusinessObjectCache bookmarkStore;
    private RecycleMultiItemView multiItemView;
    /**
     * The three bound views are written by the ViewBinder during ButterKnife.bind, so they must
     * stay visible to that class rather than private.
     */
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.top_pager)
    LinearLayout llParallax;

    /**
     * Parsed feed model, set from the intent extra or from a successful response; while it is
     * null, share and bookmark do nothing.
     */
    private BusinessObject specialDetail;
    private String specialId;
    /**
     * Set by pull-to-refresh and cleared in the feed callback whatever the outcome.
     */
    private boolean isRefreshing = false;
    /**
     * Built once in onCreate from two string resources; pagePath extends it with the headline.
     */
    private String categoryPath;
    private String pagePath;
    private String headline;
    private boolean isFromDeepLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_detail);
        ButterKnife.bind(this);
        bookmarkStore = BusinessObjectCache.getInstance(TVApplication.getAppContext());
        specialId = getIntent().getStringExtra("KEY_SPECIAL_ID");
        isFromDeepLink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);
        Serializable tempObj = getIntent().getSerializableExtra("KEY_SPECIAL_DETAIL_ITEM");
        // Only a SpecialDetailModel extra is kept; any other Serializable leaves specialDetail
        // null, so the screen falls back to fetching by id.
        if (tempObj != null && tempObj instanceof SpecialDetailModel) {
            specialDetail = (SpecialDetailModel) tempObj;
        }
        categoryPath = "/" + getString(R.string.event_category_news) + "/" + getString(R.string
                .event_category_specials_show);
        // With neither an id nor a detail extra there is nothing to show or fetch, so the activity
        // shows an error, logs a synthetic NullPointerException and closes; the return stops the
        // rest of setup from running on a finishing activity.
        if (TextUtils.isEmpty(specialId) && tempObj == null) {
            AppUtils.showToast(this, getString(R.string.toast_error_something_went_wrong));
            Crashlytics.logException(new NullPointerException("Special activity newsid null"));
            finish();
            return;
        }
        // The toolbar starts with no title; the collapsing layout's own title is switched on only
        // once the app bar has scrolled far enough.
        setToolbarTitle("");
        multiItemView = new RecycleMultiItemView(this);
        multiItemView.setPullToRefreshListener(this);
        // actionBarSize is read from the theme as a pixel dimension, 0 when the attribute is
        // absent, and the TypedArray is recycled straight after because it is pooled.
        TypedArray actionBarAttrs = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) actionBarAttrs.getDimension(0, 0.0F);
        actionBarAttrs.recycle();
        // The collapse threshold is the action bar height plus 20 pixels; with a 112 px bar it is
        // 132 px.
        int n = actionBarHeight + 20;
        final int finalDistToAnimate = n;
        String tempString = finalDistToAnimate + "";
        AppBarLayout mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        final CollapsingToolbarLayout mToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsible_toolbar);
        // The offset listener is attached only when both views exist in the layout.
        if (mAppBarLayout != null && mToolbarLayout != null) {
            mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                    // verticalOffset is 0 when the bar is fully expanded and grows more negative
                    // as it collapses, so with a 132 px threshold an offset of -140 shows the
                    // collapsed title and -100 hides it.
                    if (Math.abs(verticalOffset) >= finalDistToAnimate) {
                        mToolbarLayout.setTitleEnabled(true);
                    } else {
                        mToolbarLayout.setTitleEnabled(false);
                    }
                }
            });
        }

        // A model passed in the intent is drawn at once with no network call; otherwise the first
        // load runs with isRefreshing still false.
        if (specialDetail == null) {
            loadData(isRefreshing);
        } else {
            populate(specialDetail);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_special, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Requests the special's feed, parsed into SpecialDetailModel; refresh is handed to the feed
     * manager as its refresh flag and also decides whether pull-to-refresh is ended afterwards.
     */
    private void loadData(final boolean refresh) {
        // The <msid> token in the feed address is replaced by specialId, so the request relies on
        // onCreate having read an id.
        String mNewsDetailUrl = "http://feeds.example/feeds/tvspecialsfeed/<msid>.cms?feedtype=json&andver=11&platform=android"
                .replace("<msid>", specialId);

        FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(mNewsDetailUrl, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // The spinner is hidden on every response; the retry path shows it again before
                // reissuing the request.
                mProgressBar.setVisibility(View.GONE);
                if (feedResponse.hasSucceeded()) {

                    try {
                        // Any exception while storing or drawing the model is sent to Crashlytics
                        // instead of propagating; specialDetail may already hold the new model
                        // when populate is the step that failed.
                        specialDetail = feedResponse.getBusinessObj();
                        populate(specialDetail);

                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                } else {
                    // process on error detail
                    AppUtils.showErrorSnackbar(mContainer, feedResponse, new Callback() {
                        @Override
                        public void onDone() {
                            mProgressBar.setVisibility(View.VISIBLE);
                            loadData(refresh);
                        }
                    });

                }
                if (isRefreshing)
                    isRefreshing = false;
                // Only a refresh request ends the pull-to-refresh animation; the initial load
                // never started one.
                if (refresh)
                    multiItemView.pullToRefreshComplete();
            }
        }).setModelClassForJson(SpecialDetailModel.class)
                .setActivityTaskId(SpecialDetailActivity.this.hashCode())
                .isToBeRefreshed(refresh);

        FeedManager.getInstance().executeRequest(feedParamBuilder.build());
    }

    /**
     * Rebuilds the screen from a SpecialDetailModel; null or any other object leaves the views
     * untouched. Sections are appended in a fixed order (dummy header, synopsis, featured,
     * highlights, photos, videos, articles), each only when its data is present and non-empty.
     */
    private void populate(BusinessObject businessObject) {
        if (businessObject != null && businessObject instanceof SpecialDetailModel) {
            SpecialDetailModel dataObj = (SpecialDetailModel) businessObject;
            final SpecialDetailModel.SpecialDetailItem newsDetail = dataObj
                    .getItems();
            headline = newsDetail.getSpecial() != null ? newsDetail.getSpecial().getHeadline() : null;
            // The tracked page is categoryPath, a slash and the headline; when the special part is
            // missing the headline is null and concatenation ends the path with the text "null".
            pagePath = categoryPath + "/" + headline;
            AppUtils.trackScreen(pagePath);
            SingleItemRecycleAdapter itemAdapter = new SingleItemRecycleAdapter();
            ArrayList<RecycleAdapterParams> adapterParamsArrayList = new ArrayList<>();

            // The parallax header is built from a NewsItem holding the id, image id, headline and
            // count, and its old views are removed first so a repeated populate after refresh does
            // not stack headers.
            NewsItem newsItem = new NewsItem();
            newsItem.setId(specialId);
            if (newsDetail.getSpecial() != null) {
                newsItem.setImageid(newsDetail.getSpecial().getImageid());
                newsItem.setHeadline(newsDetail.getSpecial().getHeadline());
            }
            newsItem.setCount(newsDetail.getCnt());
            GalleryAdapter galleryAdapter = new GalleryAdapter(this, newsItem, true);
            llParallax.removeAllViews();
            llParallax.addView(galleryAdapter.inflate(0, null));

            // The dummy header is always added as the first row, so the list is never empty when
            // the size check below is reached.
            DummyHeaderAdapter dummyHeaderAdapter = new DummyHeaderAdapter(this);
            adapterParamsArrayList.add(new RecycleAdapterParams("", dummyHeaderAdapter));

            if (newsDetail.getSpecial() != null && !TextUtils.isEmpty(newsDetail.getSpecial().getSynopsis())) {
                TitleAdapter synopsisAdapter = new TitleAdapter(this, newsDetail.getSpecial().getSynopsis());
                adapterParamsArrayList.add(new RecycleAdapterParams(newsDetail.getSpecial().getHeadline(), synopsisAdapter));
            }
            if (newsDetail.getFeatured() != null && newsDetail.getFeatured().size() > 0) {
                HorizontalSectionAdapter storyAdapter = new HorizontalSectionAdapter(this, getResources().getString(R.string.lbl_featured), newsDetail.getFeatured());
                storyAdapter.setCollection(newsDetail.getFeatured());
                adapterParamsArrayList.add(new RecycleAdapterParams(null, storyAdapter));
            }

            // Highlights become one title row followed, for each highlight, by a row with its name
            // and a horizontal list of its picks; two highlights give five rows.
            if (newsDetail.getHighlights() != null && newsDetail.getHighlights().size() > 0) {
                TitleListView highlightAdapter = new TitleListView(this, false);
                adapterParamsArrayList.add(new RecycleAdapterParams(getResources().getString(R.string.lbl_highlights), highlightAdapter));
                for (SpecialDetailModel.HighLight highlight : newsDetail.getHighlights()) {
                    TitleListView titleListView = new TitleListView(this);
                    adapterParamsArrayList.add(new RecycleAdapterParams(highlight.getName(), titleListView));
                    HorizontalRecyclerAdapter pickAdapter = new HorizontalRecyclerAdapter(this, "", highlight.getPick());
                    pickAdapter.setCollection(highlight.getPick());
                    adapterParamsArrayList.add(new RecycleAdapterParams(null, pickAdapter));
                }

            }
            if (newsDetail.getPhotos() != null && newsDetail.getPhotos().size() > 0) {

                HorizontalRecyclerAdapter photoGridAdapter = new HorizontalRecyclerAdapter(this, getResources().getString(R.string.lbl_photos), newsDetail.getPhotos());
                // Only the photo strip has expanded set to false before its collection is set.
                photoGridAdapter.expanded = false;
                photoGridAdapter.setCollection(newsDetail.getPhotos());
                adapterParamsArrayList.add(new RecycleAdapterParams(null, photoGridAdapter));
            }
            if (newsDetail.getVideos() != null && newsDetail.getVideos().size() > 0) {
                HorizontalRecyclerAdapter videoGridAdapter = new HorizontalRecyclerAdapter(this, getResources().getString(R.string.lbl_videos), newsDetail.getVideos());
                adapterParamsArrayList.add(new RecycleAdapterParams(null, videoGridAdapter));
            }
            if (newsDetail.getArticles() != null && newsDetail.getArticles().size() > 0) {
                HeadingGridAdapter latestNews = new HeadingGridAdapter(this, getResources().getString(R.string.lbl_more_articles), newsDetail.getArticles());
                // The adapter's collection comes through filterArticles, which drops articleAd
                // items, while its constructor received the unfiltered list.
                latestNews.setCollection(filterArticles(newsDetail.getArticles()));
                adapterParamsArrayList.add(new RecycleAdapterParams(null, latestNews));
            }
            if (adapterParamsArrayList.size() > 0) {
                itemAdapter.setAdapterParams(adapterParamsArrayList);
                multiItemView.setAdapter(itemAdapter);
            }

            // The container is cleared before the populated view is added, so a refresh replaces
            // the previous list instead of appending to it.
            if (mContainer != null) {
                mContainer.setVisibility(View.VISIBLE);
                mContainer.removeAllViews();
                mContainer.addView(multiItemView.getPopulatedView());
            }
        }
    }

    @Override
    public void onPulltoRefreshCalled() {
        // Without an id there is no feed to reload, so the gesture is ended at once; once onCreate
        // has passed its checks this only happens when the screen was opened with just a model.
        if (TextUtils.isEmpty(specialId)) {
            multiItemView.pullToRefreshComplete();
            return;
        }
        isRefreshing = true;
        loadData(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_share:
                // Sharing needs a loaded SpecialDetailModel; it tracks the event under
                // categoryPath and the headline, then sends app texts from resources rather than
                // the special's own content.
                if (specialDetail != null && specialDetail instanceof SpecialDetailModel) {
                    AppUtils.trackEvent(getResources().getString(R.string.event_name_share), getResources().getString(R.string.event_action_share), categoryPath, headline);
                    String mail_subject = getResources().getString(R.string.share_app_subject);
                    String email_text = getResources().getString(R.string.share_app_email_text);

                    String shareText = getResources().getString(R.string.share_app_text);
                    String downloadLink = getResources().getString(R.string.share_app_download);

                    String url = getResources().getString(R.string.share_app_url);

                    share(mail_subject, email_text + "\n" + url, shareText + "\n" + downloadLink);
                }
                break;
            // Bookmarking toggles the stored model in the cache: a present model is removed and an
            // absent one added as ItemKind.SPECIAL, with the icon and a toast updated to match.
            case R.id.menu_bookmark:
                if (specialDetail != null) {
                    SpecialDetailModel dataObj = (SpecialDetailModel) specialDetail;
                    // A model lacking items, a special or a special id cannot be bookmarked, so a
                    // generic error toast is shown and the switch is left.
                    if (dataObj.getItems() == null || dataObj.getItems().getSpecial() == null || TextUtils.isEmpty(dataObj.getItems().getSpecial().getId())) {
                        AppUtils.showToast(this, getString(R.string.toast_error_something_went_wrong));
                        break;
                    }
                    final String mHeadline = dataObj.getItems().getSpecial().getHeadline();
                    if (bookmarkStore.contains(specialDetail)) {
                        bookmarkStore.remove(specialDetail);
                        if (item != null) {
                            AppUtils.trackEvent(getResources().getString(R.string.event_name_remove_bookmark), getResources().getString(R.string.event_action_remove_bookmark), getResources().getString(R.string.lbl_special), mHeadline);
                            item.setIcon(R.drawable.ic_action_bookmark_unselected);
                        }
                        AppUtils.showToast(this, getString(R.string.toast_success_unbookmarked));
                    } else {
                        int type = BusinessObjectCache.ItemKind.SPECIAL;
                        bookmarkStore.add(specialDetail, type);
                        if (item != null) {
                            AppUtils.trackEvent(getResources().getString(R.string.event_name_add_bookmark), getResources().getString(R.string.event_action_add_bookmark), getResources().getString(R.string.lbl_special), mHeadline);
                            item.setIcon(R.drawable.ic_action_bookmark_selected);
                        }
                        AppUtils.showToast(this, getString(R.string.toast_success_bookmarked));
                    }
                }
                break;
            default:
                break;
        }

        // Both handled cases still go on to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns a new list without null entries and without items whose template equals articleAd in
     * any case; a null list, or one with zero or one item, is returned as it is. For example,
     * [story, articleAd, story] becomes [story, story].
     */
    private static ArrayList<NewsItem> filterArticles(ArrayList<NewsItem> list) {
        ArrayList<NewsItem> temp;
        if (list != null && list.size() > 1) {
            temp = new ArrayList<>();
            for (int count = 0; count < list.size(); ++count) {
                NewsItem newsItem = list.get(count);
                if (newsItem != null && !newsItem.getTemplate().equalsIgnoreCase("articleAd")) {
                    temp.add(newsItem);
                }
            }
            list = temp;
        }
        return list;
    }

    /**
     * Builds one ACTION_SEND intent for each app that accepts plain text, each aimed at that app's
     * activity. Email apps (package containing android.email or android.gm) get the subject and
     * email text, the Twitter app gets shareText with every "Check" replaced by "Get", and every
     * other app gets shareText unchanged.
     */
    private void share(String subject, String email_text, String shareText) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        final List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
        final List<Intent> targetedShareIntents = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            final ResolveInfo info = resInfo.get(i);
            final String packageName = info.activityInfo.packageName;
            if (packageName.contains("android.email") || packageName.contains("android.gm")) {
                final Intent targetedShareIntent = new Intent();
                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.setAction(Intent.ACTION_SEND);
                targetedShareIntent.setPackage(packageName);
                targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, email_text);
                targetedShareIntents.add(targetedShareIntent);
            } else if (packageName.contains("com.twitter.android")) {
                String shareTextTmp = shareText.replace("Check", "Get");
                final Intent targetedShareIntent = new Intent();
                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                targetedShareIntent.setAction(Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, shareTextTmp);
                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);
            } else {
                final Intent targetedShareIntent = new Intent();
                targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                targetedShareIntent.setAction(Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);
            }
        }
        // The first targeted intent becomes the chooser's main intent and the rest are offered as
        // extra initial intents; when no app accepts plain text nothing is started.
        if (!targetedShareIntents.isEmpty()) {
            final Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getResources().getString(R.string.share_via));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
            startActivity(chooserIntent);
        }

    }

    /**
     * Runs each time the menu is shown and sets the bookmark icon from the cache. With an id, the
     * lookup uses a NewsItem holding only that id; without one it uses the stored model, and with
     * neither the icon stays as inflated.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (!TextUtils.isEmpty(specialId)) {
            NewsItem newsItem = new NewsItem();
            newsItem.setId(specialId);
            updateBookmarkIcon(menu.findItem(R.id.menu_bookmark), newsItem);
        } else if (specialDetail != null) {
            updateBookmarkIcon(menu.findItem(R.id.menu_bookmark), specialDetail);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void updateBookmarkIcon(MenuItem item, BusinessObject businessObject) {
        if (bookmarkStore.contains(businessObject)) {
            item.setIcon(R.drawable.ic_action_bookmark_selected);
        } else {
            item.setIcon(R.drawable.ic_action_bookmark_unselected);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pagePath is set only by populate, so it is still null on the first resume when the feed
        // has not yet arrived.
        AppUtils.trackScreen(pagePath);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When opened from a deep link, the main screen is also opened after the default back
        // handling.
        if (isFromDeepLink) {
            openMainActivity();
        }
    }
}

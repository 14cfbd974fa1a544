/*
 * Full-screen photo pager that takes its items from an intent list, from a single gallery item, or
 * from a paged JSON feed, and lets the user bookmark and share the current photo. onCreate picks
 * the source, loadFeed fetches the first feed page, and setupPager installs the page factory and a
 * page-change listener. On each page change the listener updates the "n OF m" title, analytics and
 * the bookmark icon, and near the end of the loaded items it has NextPageHandler append the next
 * page. The listener and NextPageHandler share headItems, pageSizes, currentPage, countPerPage,
 * totalPages and loadingNextPage. pageSizes must gain one entry per item segment, in the same
 * order the items are appended to headItems.
 */
package com.sybezo.tvtimes.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crash.logging.CrashLogger;
import com.library.basemodels.Response;
import com.library.controls.CustomViewPager;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.manager.BusinessObjectCache;
import com.sybezo.tvtimes.util.AppFlags;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.util.UrlBuilder;
import com.sybezo.tvtimes.helper.DepthPageTransformer;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.view.ShowCaseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener only for the toolbar close button wired in onCreate.
 */
@SuppressWarnings("ConstantConditions")
public class ShowCaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Start time of the current feed request, used for the timing that is reported when a response
     * did not come from the cache.
     */
    long loadStartTime;
    @BindView
    CustomViewPager viewPager;
    @BindView
    ProgressBar mProgressBar;
    @BindView
    Toolbar toolbar;
    @BindView
    ImageView bookmarkMenuItem;
    /**
     * Items backing the pager, one page each. NextPageHandler appends to this list, so positions
     * of pages already shown stay the same as more items arrive.
     */
    ArrayList<ShowCaseItems.HeadItem> headItems;
    /**
     * Feed URL templates from the KEY_ARRAY_SLIDESHOW extra, whose {curpg} is replaced by a page
     * number. When this is null, no next page is ever requested.
     */
    ArrayList<String> feedUrls;
    /**
     * Index into feedUrls of the URL being paged. NextPageHandler advances it when a response
     * reports page 1.
     */
    int currentPage;
    /**
     * Value of the last response's getCountPage, used as the current page number of that feed URL.
     * The next request asks for this plus one, and equality with totalPages switches to the next
     * URL.
     */
    int countPerPage;
    int totalPages;
    private ArrayList<ShowCaseItems.HeadItem> photoItems;
    /**
     * Tags loadFeed's request with this activity's hash; next-page requests pass the same value
     * via hashCode().
     */
    private final int taskId = hashCode();
    /**
     * Sizes of consecutive segments of headItems, one per addPageCount call, used to turn a pager
     * position into the "n OF m" title.
     */
    private ArrayList<Integer> pageSizes;
    /**
     * Pager position to open at; it is read from KEY_PAGER_POSITION only when an item list is
     * passed, and is 0 otherwise.
     */
    private int startPosition;
    @BindView
    ImageView shareMenuItem;
    private boolean showBookmark;
    private boolean shareVisible;

    private boolean fromDeeplink;
    private GalleryPhotoItem galleryItem;
    private BusinessObjectCache bookmarkStore;
    @BindView
    TextView toolbarTitle;

    private String currentPath;
    private String categoryPath;
    /**
     * Position of the page view created most recently; the next-page check compares it with
     * headItems.size() - 2.
     */
    private int currentPosition;
    private View currentView;
    /**
     * True while a next-page request is outstanding, so it is not issued again.
     */
    private boolean loadingNextPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_up, R.anim.close_scale);
        setContentView(R.layout.activity_showcase);
        ButterKnife.bind(this);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        bookmarkStore = BusinessObjectCache.getInstance(TVApplication.getAppContext());
        showBookmark = getIntent().getBooleanExtra("KEY_ISBOOKMARK_VISIBLE", true);
        shareVisible = getIntent().getBooleanExtra("KEY_BOOKMARK_SHARE_VISIBLE", true);
        // Unchecked cast. A missing extra leaves feedUrls null, which turns off next-page loading.
        feedUrls = (ArrayList<String>) getIntent().getSerializableExtra("KEY_ARRAY_SLIDESHOW");
        if (pageSizes != null)
            pageSizes.clear();
        categoryPath = "/" + getString(R.string.event_category_photos) + "/" + AppUtils.screenNameFor("photo");
        // The pager stays hidden behind the progress bar until hideProgress swaps them.
        if (mProgressBar != null) {
            viewPager.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (toolbar != null) {
            toolbar.findViewById(R.id.action_close).setOnClickListener(this);
            // Either flag being false hides the bookmark button, while the share button is hidden
            // only when the share flag is false.
            if (!showBookmark) {
                if (bookmarkMenuItem != null)
                    bookmarkMenuItem.setVisibility(View.GONE);
            }
            if (!shareVisible) {
                if (bookmarkMenuItem != null)
                    bookmarkMenuItem.setVisibility(View.GONE);
                if (shareMenuItem != null)
                    shareMenuItem.setVisibility(View.GONE);
            }
        }

        fromDeeplink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);
        try {
            // EXTRA_MODEL carries either a GalleryPhotoItem or a list of items. A wrong cast
            // throws ClassCastException into the empty catch and leaves the field null, and the
            // same extra is tried as a list below.
            galleryItem = (GalleryPhotoItem) getIntent().getSerializableExtra("EXTRA_MODEL");
            if (galleryItem != null && feedUrls != null) {
                for (int i = 0; i < feedUrls.size(); i++) {
                    // The gallery item's URL, built before any {curpg} substitution, is compared
                    // case-insensitively with each feedUrls entry. The first equal entry's index
                    // becomes currentPage, which decides the URL used for later pages.
                    String domain = TextUtils.isEmpty(galleryItem.getDomain()) ? "p" : galleryItem.getDomain();
                    String url = UrlBuilder.buildUrl("/feeds/tvshowfeed.cms?feedtype=sjson&version=v4&tag=ssl&andver=384&platform=android&msid=<msid>&curpg={curpg}", "<msid>", galleryItem.getId(), domain);
                    if (url.equalsIgnoreCase(feedUrls.get(i))) {
                        currentPage = i;
                        break;
                    }

                }
            }
        } catch (Exception ignore) {
        }

        try {
            headItems = (ArrayList<ShowCaseItems.HeadItem>) getIntent().getSerializableExtra("EXTRA_MODEL");
            // A missing or non-list extra makes this throw into the catch, leaving headItems null.
            // A non-empty list becomes a single pageSizes segment.
            if (!headItems.isEmpty()) {
                startPosition = getIntent().getIntExtra("KEY_PAGER_POSITION", 0);
                addPageCount(headItems.size());
            }
        } catch (Exception ignore) {
        }
        // Three sources, tried in order: a passed item list, a gallery item of domain "wh" shown
        // as one photo, or else the feed.
        if (headItems != null) {
            setupPager();
            hideProgress();
        } else if (galleryItem != null&&!TextUtils.isEmpty(galleryItem.getDomain())&&galleryItem.getDomain().equalsIgnoreCase("wh")) {
            showBookmark = false;

            if (bookmarkMenuItem != null)
                bookmarkMenuItem.setVisibility(View.GONE);
            if (shareMenuItem != null)
                shareMenuItem.setVisibility(View.GONE);

            hideProgress();
            ShowCaseItems showCaseItems = new ShowCaseItems();
            // HeadItem is an inner class of ShowCaseItems, so it needs an outer instance in order
            // to be created.
            ShowCaseItems.HeadItem headItem = showCaseItems.new HeadItem();
            headItem.setImageUrl(galleryItem.getPhotoUrl());
            headItems = new ArrayList<>();
            headItems.add(headItem);
            addPageCount(1);

            setupPager();
        } else {
            // Progress stays visible until the feed callback calls hideProgress.
            loadFeed();
        }

    }

    /**
     * Swaps the progress bar for the pager. Nothing changes when the progress bar was not bound.
     */
    final void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the current item in the bookmark store, shows a toast and updates the icon. Items
     * without an id, or an empty list, are ignored.
     */
    @OnClick
    void bookMarkPhoto() {
        if (headItems != null && headItems.size() > 0 && headItems.get(viewPager.getCurrentItem()).getId
                () != null) {
            bookmarkStore= BusinessObjectCache.getInstance(TVApplication.getAppContext());
            if (bookmarkStore.contains(headItems.get(viewPager.getCurrentItem()))) {
                bookmarkStore.remove(headItems.get(viewPager.getCurrentItem()));
                AppUtils.showToast(this, getString(R.string.toast_success_unbookmarked));
                if (bookmarkMenuItem != null)
                    bookmarkMenuItem.setImageResource(R.drawable
                            .ic_action_bookmark_unselected);
            } else {
                bookmarkStore.add(headItems.get(viewPager.getCurrentItem()), BusinessObjectCache
                        .ItemKind.PHOTO);
                AppUtils.showToast(this, getString(R.string.toast_success_bookmarked));
                if (bookmarkMenuItem != null)
                    bookmarkMenuItem.setImageResource(R.drawable.ic_action_bookmark_selected);
            }

            // Membership is checked after the toggle, so an add reports the add event and a
            // removal reports the remove event.
            if(bookmarkStore.contains(headItems.get(viewPager.getCurrentItem()))) {
                AppUtils.trackEvent(getResources().getString(R.string.event_name_add_bookmark), getResources()
                        .getString(R.string.event_action_add_bookmark), AppUtils.screenNameFor("photo"), headItems.get(viewPager.getCurrentItem()).getHeadLine());
            }else{
                AppUtils.trackEvent(getResources().getString(R.string.event_name_remove_bookmark), getResources()
                        .getString(R.string.event_action_remove_bookmark), AppUtils.screenNameFor("photo"), headItems.get(viewPager.getCurrentItem()).getHeadLine());
            }
        }
    }

    /**
     * Builds a subject, an e-mail body and a short message from the current item. For headline "X"
     * and URL "u" this gives "Read this:X", header + "\nX / u\n" + signature, and "Check this out
     * -\nX / u". Before items are loaded, it only shows a wait toast.
     */
    @OnClick
    public void share() {
        if (headItems != null && headItems.size() > 0 && viewPager!=null) {
            String headline = null;
            String webUrl = null;
            if(headItems.get(viewPager.getCurrentItem())!=null) {
                headline = headItems.get(viewPager.getCurrentItem()).getHeadLine();
                webUrl = headItems.get(viewPager.getCurrentItem()).getWebUrl();
            }
            String shareTitle = "";
            if (!TextUtils.isEmpty(headline)) {
                shareTitle = "Read this:" + headline;
            }

            AppUtils.trackEvent(getResources().getString(R.string.event_name_share), getResources()
                    .getString(R.string.event_action_share), categoryPath, headline);
            String baseEmailShareString = getResources().getString(R.string.share_email_header);
            String baseMessage = "";
            if (!TextUtils.isEmpty(headline)) {
                baseMessage = "Check this out -\n" + headline + " / ";
                baseEmailShareString = baseEmailShareString + "\n" + headline + " / ";
            } else {
                baseMessage = "Check this out -";
            }
            if (!TextUtils.isEmpty(webUrl)) {
                baseMessage = baseMessage + webUrl;
                baseEmailShareString = baseEmailShareString + webUrl;
            }
            startShare(shareTitle, baseEmailShareString + "\n" + getResources().getString(R
                    .string.share_email_signature), baseMessage);
        } else {
            AppUtils.showToast(this, getString(R.string.toast_message_wait_loading));
        }
    }

    /**
     * Builds one explicit ACTION_SEND intent for every app that handles text/plain, so each app
     * gets the text meant for it.
     */
    private void startShare(String title, String emailText, String message) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        for (int i = 0; i < activityList.size(); i++) {
            ResolveInfo app = activityList.get(i);
            Intent targetedShareIntent = null;
            // Mail apps get a subject and the e-mail text, all others the short message
            if (app.activityInfo.packageName.contains("android.email")
                    || app.activityInfo.packageName.contains("android.gm")) {
                targetedShareIntent = new Intent();
                targetedShareIntent.setComponent(new ComponentName(app.activityInfo.packageName,
                        app.activityInfo.name));
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.setAction(android.content.Intent.ACTION_SEND);
                targetedShareIntent.setPackage(app.activityInfo.packageName);
                targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailText);
                targetShareIntents.add(targetedShareIntent);

            } else {
                targetedShareIntent = new Intent();
                targetedShareIntent.setComponent(new ComponentName(app.activityInfo.packageName,
                        app.activityInfo.name));
                targetedShareIntent.setAction(android.content.Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                targetedShareIntent.setPackage(app.activityInfo.packageName);
                targetShareIntents.add(targetedShareIntent);
            }
        }

        // The first intent becomes the chooser's main target and the rest are added as initial
        // intents. With no capable app, nothing is started.
        if (!targetShareIntents.isEmpty()) {
            Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), getResources
                    ().getString(R.string.share_via));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new
                    Parcelable[targetShareIntents.size()]));
            startActivity(chooserIntent);
        }
    }


    /**
     * Requests page 1 of the gallery item's feed. On success the response becomes headItems and
     * the pager is set up. On failure a snackbar offers a retry that calls this method again.
     */
    private void loadFeed() {
        loadStartTime = System.currentTimeMillis();
        viewPager.setVisibility(View.VISIBLE);
        galleryItem = (GalleryPhotoItem) getIntent().getSerializableExtra("EXTRA_MODEL");
        String domain = TextUtils.isEmpty(galleryItem.getDomain()) ? "p" : galleryItem.getDomain();
        String url = UrlBuilder.buildUrl("/feeds/tvshowfeed.cms?feedtype=sjson&version=v4&tag=ssl&andver=384&platform=android&msid=<msid>&curpg={curpg}", "<msid>", galleryItem.getId(), domain);
        // The first request always asks for page 1; later pages come through NextPageHandler.
        url = url.replace("{curpg}", "1");
        FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public final void onDataProcessed(Response response) {
                        // Runs for failures too, so the progress bar hides before the error
                        // snackbar appears.
                        hideProgress();
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            try {
                                ShowCaseItems showCaseItems = (ShowCaseItems) feedResponse.getBusinessObj();
                                if (showCaseItems != null) {
                                    if (showCaseItems.getPhotoItems() != null) {
                                        photoItems = new ArrayList<>();
                                        photoItems = showCaseItems.getPhotoItems();
                                        // headItems is a separate copy of photoItems, so
                                        // NextPageHandler's later addAll grows only headItems.
                                        headItems = new ArrayList<>();
                                        headItems.addAll(photoItems);
                                    }
                                    if (showCaseItems.getPagination() != null) {
                                        // The feed's total item count becomes the first pageSizes
                                        // segment, which the "n OF m" title counts against.
                                        addPageCount(Integer.parseInt(showCaseItems.getPagination().getTotalItems()));
                                        countPerPage = Integer.parseInt(showCaseItems.getPagination().getCountPage());
                                        totalPages = Integer.parseInt(showCaseItems.getPagination().getTotalPages());
                                    }
                                }
                                // Runs even without photo items, in which case headItems may still
                                // be null and the exception goes to the crash log.
                                setupPager();
                                // Cached responses are not timed, because loadStartTime would not
                                // reflect a network request.
                                if(!feedResponse.isDataFromCache()) {
                                    AppUtils.trackTiming(getString(R.string.event_category_photos), headItems.get(viewPager.getCurrentItem()).getHeadLine(), AppUtils.elapsedSince(loadStartTime));
                                }
                            } catch (Exception e) {
                                CrashLogger.log(e);
                            }
                        } else {
                            AppUtils.showErrorSnackbar(viewPager, feedResponse, new Callback() {
                                @Override
                                public final void onDone() {
                                    // Shows progress again before retrying, because hideProgress
                                    // already ran for this failed response.
                                    mProgressBar.setVisibility(View.VISIBLE);
                                    loadFeed();
                                }
                            });
                        }
                    }
                }).setModelClassForJson(ShowCaseItems.class).setActivityTaskId(taskId);
        FeedManager.getInstance().executeRequest(feedParamBuilder.build());


    }

    /**
     * Installs the page factory, records the first screen, then attaches the page-change listener
     * and runs it once for the start position.
     */
    private void setupPager() {

        // The pager asks for views by position. Each view is a ShowCaseItemView bound to
        // headItems[position], and that position is stored as currentPosition for the next-page
        // check.
        viewPager.setAdapterParams(headItems.size(), new CustomViewPager.OnGetViewCalledListner() {
            @Override
            public final View onGetViewCalled(int position, ViewGroup container) {
                currentView = new ShowCaseItemView(ShowCaseActivity.this).
                        bindView(null, container,
                                headItems.get(position));
                currentPosition = position;
                return currentView;
            }
        });

        // currentPath is also re-sent from onResume, so it must track the visible item.
        currentPath = categoryPath + "/" + headItems.get(viewPager.getCurrentItem()).getHeadLine();
        AppUtils.trackScreen(currentPath);
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {

                // The swipe event's label is the headline, followed by "/" and the pager index.
                AppUtils.trackEvent(getResources().getString(R.string.event_name_swipe), getResources().getString(R.string.event_action_swipe), categoryPath,headItems.get(viewPager.getCurrentItem()).getHeadLine()+"/"+viewPager.getCurrentItem());
                currentPath = categoryPath + "/" + headItems.get(viewPager.getCurrentItem()).getHeadLine();
                AppUtils.trackScreen(currentPath);
                int totalPageCount;
                // Position within the loaded feed page and that page's item count
                ArrayList<Integer> positions=new ArrayList();
                int indexStart = 0;
                int indexEnd = 0;
                // Walks pageSizes until the running end passes the position, leaving indexStart
                // holding that segment's size. For pageSizes [5, 8] and position 6, the loop ends
                // with size 8 and end 13, so the index is 8 - (13 - 6) + 1 = 2 and the title reads
                // "2 OF 8".
                for (int i=0;i<pageSizes.size();i++) {
                     indexStart = pageSizes.get(i);
                     indexEnd += pageSizes.get(i);
                    if(position<indexEnd)
                        break;
                }
                positions.add(indexStart - (indexEnd - position) + 1);
                positions.add(indexStart);
                totalPageCount=positions.get(1);
                String pageNumbers = positions.get(0) + " OF " + totalPageCount;
                toolbarTitle.setText(pageNumbers);

                // Syncs the icon with the store for the newly selected item, because the icon is
                // shared across pages.
                if (showBookmark) {
                    if (headItems != null && headItems.get(viewPager.getCurrentItem()).getId
                            () != null) {
                        if (bookmarkStore.contains(headItems.get(viewPager.getCurrentItem()))) {
                            bookmarkMenuItem.setImageResource(R.drawable
                                    .ic_action_bookmark_selected);
                        } else
                            bookmarkMenuItem.setImageResource(R.drawable
                                    .ic_action_bookmark_unselected);
                    }

                }


                // The pager's first three child views get the same visibility for headline,
                // description and byline, chosen by AppFlags.enabled.
                if (viewPager.getChildAt(0) != null) {
                    View currentView = viewPager.getChildAt(0);
                    TextView tvHeadLine = (TextView) currentView.findViewById(R.id.headline);
                    TextView tvDescription = (TextView) currentView.findViewById(R.id.description);
                    LinearLayout llByLine = (LinearLayout) currentView.findViewById(R.id.ll_byline);
                    if (AppFlags.enabled) {
                        llByLine.setVisibility(View.INVISIBLE);
                        tvHeadLine.setVisibility(View.INVISIBLE);
                        tvDescription.setVisibility(View.INVISIBLE);
                    } else {
                        llByLine.setVisibility(View.VISIBLE);
                        tvDescription.setVisibility(View.VISIBLE);
                        tvHeadLine.setVisibility(View.VISIBLE);
                    }
                }
                if (viewPager.getChildAt(1) != null) {
                    View currentView = viewPager.getChildAt(1);
                    TextView tvHeadLine = (TextView) currentView.findViewById(R.id.headline);
                    TextView tvDescription = (TextView) currentView.findViewById(R.id.description);
                    LinearLayout llByLine = (LinearLayout) currentView.findViewById(R.id.ll_byline);

                    if (AppFlags.enabled) {
                        llByLine.setVisibility(View.INVISIBLE);
                        tvHeadLine.setVisibility(View.INVISIBLE);
                        tvDescription.setVisibility(View.INVISIBLE);
                    } else {
                        llByLine.setVisibility(View.VISIBLE);
                        tvDescription.setVisibility(View.VISIBLE);
                        tvHeadLine.setVisibility(View.VISIBLE);
                    }
                }

                if (viewPager.getChildAt(2) != null) {
                    View currentView = viewPager.getChildAt(2);
                    TextView tvHeadLine = (TextView) currentView.findViewById(R.id.headline);
                    TextView tvDescription = (TextView) currentView.findViewById(R.id.description);
                    LinearLayout llByLine = (LinearLayout) currentView.findViewById(R.id.ll_byline);

                    if (AppFlags.enabled) {
                        llByLine.setVisibility(View.INVISIBLE);
                        tvHeadLine.setVisibility(View.INVISIBLE);
                        tvDescription.setVisibility(View.INVISIBLE);
                    } else {
                        llByLine.setVisibility(View.VISIBLE);
                        tvDescription.setVisibility(View.VISIBLE);
                        tvHeadLine.setVisibility(View.VISIBLE);
                    }
                }

                // Load the next feed page when the second-to-last item has been created
                if (feedUrls != null && !loadingNextPage && currentPosition == headItems.size() - 2) {

                    {
                        loadStartTime = System.currentTimeMillis();
                        int nextPage;
                        int urlIndex;
                        // Example: countPerPage 2 and totalPages 3 request curpg=3 of
                        // feedUrls[currentPage], while countPerPage 3 and totalPages 3 request
                        // curpg=1 of feedUrls[currentPage + 1]. An index past the end of feedUrls
                        // skips the request.
                        if (countPerPage == totalPages) {
                            nextPage = 1;
                            urlIndex = currentPage + 1;
                        } else {
                            nextPage = countPerPage + 1;
                            urlIndex = currentPage;
                        }

                        if (feedUrls != null && feedUrls.size() > urlIndex && feedUrls.get(urlIndex) != null) {
                            String url = feedUrls.get(urlIndex).replace("{curpg}", String.valueOf(nextPage));

                            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new NextPageHandler(ShowCaseActivity.this)).setModelClassForJson(ShowCaseItems.class).setActivityTaskId(ShowCaseActivity.this.hashCode());
                            // Set before executeRequest, so a response handled during the call
                            // still clears it and the flag cannot stay stuck at true.
                            loadingNextPage = true;
                            FeedManager.getInstance().executeRequest(builder.build());
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }

            @Override
            public void onPageScrolled(final int position,
                                       final float positionOffset,
                                       final int positionOffsetPixels) {
            }
        };
        // The jump is made before the listener is attached, so it does not fire the listener. The
        // explicit call below then sets the title, tracking and icon exactly once.
        viewPager.setCurrentItem(startPosition);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The pages the pager makes next to the first one, also when it is not laid out yet (a cached
        // first page arrives inside onCreate): else the next-page check never matches.
        currentPosition = Math.min(startPosition + 1, headItems.size() - 1);
        // With startPosition 0 and three items, currentPosition is 1, which equals size - 2, so
        // this call already requests the next page when feedUrls is set.
        onPageChangeListener.onPageSelected(startPosition);


    }

    /**
     * Appends one segment size, creating the list on first use. Calls must follow the order in
     * which items are added to headItems, or the title counts against the wrong segment.
     */
    final void addPageCount(final int pageCount) {
        if (pageSizes == null) {
            pageSizes = new ArrayList<>();
        }
        pageSizes.add(pageCount);
    }

    @Override
    public void onClick(final View v) {
        // Only the close button is handled; other ids fall through without effect.
        switch (v.getId()) {
            case R.id.action_close:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, a deep-link launch opens MainActivity with CLEAR_TOP, so
        // the user does not leave the app.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_scale, R.anim.slide_down);
        if (fromDeeplink) {
            Intent intent = new Intent(ShowCaseActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // currentPath stays null until setupPager has run, for example while the first feed page
        // is still loading.
        AppUtils.trackScreen(currentPath);
    }

    /**
     * Handles a follow-up feed page for the activity. onPageSelected and the snackbar retries use
     * it, and it clears loadingNextPage when the answer arrives.
     */
    static final class NextPageHandler implements FeedManager.OnDataProcessed {
        NextPageHandler(final ShowCaseActivity showCaseActivity) {
            activity = showCaseActivity;
        }

        private final ShowCaseActivity activity;

        @Override
        public final void onDataProcessed(Response response) {
            // Cleared first, even on failure, so a later page change may ask again. A snackbar
            // retry sets it back to true.
            activity.loadingNextPage = false;
            activity.hideProgress();
            FeedResponse feedResponse = (FeedResponse) response;
            if (feedResponse.hasSucceeded()) {
                try {
                    ShowCaseItems showCaseItems = (ShowCaseItems) feedResponse.getBusinessObj
                            ();
                    if (showCaseItems != null) {

                        if (showCaseItems.getPhotoItems() != null) {
                            // Items are appended and the pager count grows, so existing positions
                            // are unchanged.
                            activity.headItems.addAll(showCaseItems.getPhotoItems());
                            activity.viewPager.setAdapterCount(activity.headItems.size());
                        }
                        if (showCaseItems.getPagination() != null) {
                            activity.countPerPage = Integer.parseInt(showCaseItems.getPagination().getCountPage());
                            activity.totalPages=Integer.parseInt(showCaseItems.getPagination().getTotalPages());
                            // A response reporting page 1 starts a new feed URL, so its total item
                            // count is added as a new pageSizes segment.
                            if (activity.countPerPage == 1) {
                                activity.addPageCount(Integer.parseInt(showCaseItems.getPagination().getTotalItems()));

                            }
                        }
                        if(!feedResponse.isDataFromCache()) {
                            String screenName="";
                            if(showCaseItems.getPhotoItems() != null && showCaseItems.getPhotoItems().size()>0) {
                                 screenName = showCaseItems.getPhotoItems().get(0).getHeadLine();
                            }
                            AppUtils.trackTiming(activity.getString(R.string.event_category_photos), screenName, AppUtils.elapsedSince(activity.loadStartTime));
                        }
                    }
                    // Page 1 means the request went to feedUrls[currentPage + 1], so currentPage
                    // moves there and the next request builds from that URL.
                    if (activity.countPerPage == 1)
                        activity.currentPage += 1;
                } catch (Exception e) {
                    CrashLogger.log(e);

                }
            } else {
                AppUtils.showErrorSnackbar(activity.viewPager, feedResponse, new Callback() {
                    @Override
                    public final void onDone() {
                        activity.mProgressBar.setVisibility(View.VISIBLE);
                        activity.loadStartTime = System.currentTimeMillis();
                        int nextPage;
                        int urlIndex;
                        // The retry repeats the choice made in onPageSelected. Because no state
                        // changed on failure, it requests the same URL and page again.
                        if (activity.countPerPage == activity.totalPages) {
                            nextPage = 1;
                            urlIndex = activity.currentPage + 1;
                        } else {
                            nextPage = activity.countPerPage+1;
                            urlIndex = activity.currentPage;
                        }

                        if (activity.feedUrls != null && activity.feedUrls.size() > urlIndex && activity.feedUrls.get(urlIndex) != null) {
                            String url = activity.feedUrls.get(urlIndex).replace("{curpg}", String.valueOf(nextPage));

                            FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new NextPageHandler(activity)).setModelClassForJson(ShowCaseItems.class).setActivityTaskId(activity.hashCode());
                            activity.loadingNextPage = true;
                            FeedManager.getInstance().executeRequest(builder.build());
                        }

                    }
                });
            }
        }
    }

}

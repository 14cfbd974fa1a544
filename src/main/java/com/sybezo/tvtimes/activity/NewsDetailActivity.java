/*
 * Shows a swipeable set of news-style stories and reports page views and user actions to
 * analytics. The stories come either from the list passed in the launching intent or, when a feed
 * URL is given, from a list fetched through the feed manager. onCreate reads the extras, then
 * either builds the pager at once or calls refreshFeed, whose callback replaces items and calls
 * initPager. The page listener, the view factory, the toolbar menu and onResume all share items,
 * position and analyticsPath. setupToolbar wires a toolbar for one story, and its bookmark and
 * share actions read the object tagged on the current page's view.
 */
package com.sybezo.tvtimes.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.a_2;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.controls.CustomViewPager;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.manager.BusinessObjectCache;
import com.sybezo.tvtimes.helper.DepthPageTransformer;
import com.sybezo.tvtimes.helper.SerializedItems;
import com.sybezo.tvtimes.model.Listicles;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.NewsItems;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.model.StoryFeedItems;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.NewsDetailView;
import com.sybezo.tvtimes.view.NewsDetailWebView;
import com.sybezo.tvtimes.view.PhotoStoryView;
import com.sybezo.tvtimes.view.StoryDetailView;

import e.a.a.a.e_2;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity {
    /**
     * Stories backing the pager, the analytics listener and the menu. It starts as the list from
     * the intent extra and is replaced by the fetched list when a feed loads. Entries may be
     * NewsItem, StoryFeedItem, Listicles or ShowCaseItem, and each consumer branches on the type.
     */
    ArrayList<? extends BusinessObject> items;
    @BindView(R.id.pager_news_detail)
    CustomViewPager mCustomViewPager;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Task id of this activity, attached to feed requests through setActivityTaskId.
     */
    private int taskId;
    private String feedUrl;
    /**
     * Page to show once the pager is built: restored from saved state, or replaced in initPager by
     * the index of the item matching targetId.
     */
    private int position;
    /**
     * Id of the story to open first; onCreate clears it when a nonzero position was restored, so a
     * recreated screen keeps the restored page.
     */
    private String targetId;
    /**
     * Page counter text, which initPager rewrites only when it is already non-null.
     */
    private String pageCounter;
    /**
     * Written by resolveHeadline and by the bookmark action; resolveHeadline returns this value
     * unchanged for an object of any other type.
     */
    private String headline = "";
    private BusinessObjectCache bookmarks;
    String categoryPath;
    /**
     * Screen path last reported; it is rebuilt on each page selection and sent again in onResume.
     */
    String analyticsPath;
    /**
     * Set from the IS_FROM_DEEPLINK extra; makes onBackPressed also call handleDeeplinkBack.
     */
    private boolean fromDeeplink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transition is set before the superclass onCreate and pairs with the reverse
        // animations in onBackPressed.
        overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.close_scale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        // Only a recreated activity restores position; a fresh launch keeps 0 and relies on
        // targetId.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("Position");
        }

        fromDeeplink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);
        // The news category string prefixed with a slash; it heads every analytics path built
        // here.
        categoryPath = "/" + getString(R.string.event_category_news);

        e_2.a_2 config = new e_2.a_2(this).a(mCustomViewPager);
        config.b = 2;
        config.c("Sideways navigation").a((CharSequence) "GOT IT").b("Swipe right to read next story").a(getString(R.string.showcase_news_1)).b();

        setStatusBarColor("");
        bookmarks = BusinessObjectCache.getInstance(TVApplication.getAppContext());
        taskId = getTaskId();
        // The extra carries three values: the items come from its items, the feed URL from its
        // description and the target story id from its label.
        SerializedItems extraObject = (SerializedItems) getIntent().getSerializableExtra("NEWS_DETAIL_EXTRA_OBJECT");
        items = (ArrayList<? extends BusinessObject>) extraObject.items;
        feedUrl = extraObject.description;
        targetId = extraObject.label;
        // After a restore, the saved page wins over the id lookup in initPager.
        if (position != 0)
            targetId = null;

        mCustomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int i) {

            }

            @Override
            public final void onPageScrolled(int i, float q, int r) {

            }

            /**
             * Analytics Page View is done here.
             */
            @Override
            public final void onPageSelected(int i) {
                // These locals shadow the headline field. An item of any other type, such as a
                // ShowCaseItem, leaves both empty, so the event and the path are sent with empty
                // parts.
                String template = "", headline = "";

                if (items.get(i) instanceof NewsItem) {
                    NewsItem newsItem = ((NewsItem) items.get(i));
                    template = newsItem.getTemplate();
                    headline = newsItem.getHeadline();
                } else if (items.get(i) instanceof StoryFeedItems.StoryFeedItem) {
                    StoryFeedItems.StoryFeedItem storyFeedItem = ((StoryFeedItems.StoryFeedItem) items.get(i));
                    template = storyFeedItem.getTemplate();
                    headline = storyFeedItem.getHeadline();
                } else if (items.get(i) instanceof Listicles) {
                    template = ((Listicles) items.get(i)).getDetail().getTemplate();
                    headline = ((Listicles) items.get(i)).getDetail().getHeadline();
                }

                AppUtils.trackEvent(getResources().getString(R.string.event_name_next_article),
                        getResources().getString(R.string.event_action_next_article), AppUtils.screenNameFor(template), headline);

                // Built as categoryPath, screen name and headline joined by slashes: with
                // categoryPath "/N", screen "S" and headline "H" it reads "/N/S/H". It is kept so
                // that onResume can send it again.
                analyticsPath = categoryPath + "/" + AppUtils.screenNameFor(template) + "/" + headline;
                AppUtils.trackScreen(analyticsPath);
            }
        });

        Boolean networkAvailable = true;
        if (!networkAvailable) {
            AppUtils.showToast(this, "Request failure");
            onBackPressed();
        } else {
            // With no feed URL, the intent's list is shown directly, and an empty or null list
            // only hides the spinner; with a URL, the pager waits for refreshFeed.
            if (TextUtils.isEmpty(feedUrl)) {
                if (items != null && items.size() > 0) {
                    initPager();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            } else {
                refreshFeed(this, feedUrl);
            }
        }

        // Seeds analyticsPath for the first page so onResume has something to send. On the direct
        // path initPager has already run and may have moved position to the target. On the feed
        // path, position is still the restored value and items is still the intent list.
        if (items != null && position < items.size() && items.get(position) != null)
            analyticsPath = categoryPath + "/" + AppUtils.screenNameFor(resolveTemplate(items.get(position))) + "/" + resolveHeadline(items.get(position));
    }

    private void refreshFeed(final NewsDetailActivity newsDetailActivity, final String sectionUrl) {
        // The pager is hidden and the spinner shown until the callback arrives; initPager reverses
        // both.
        if (mCustomViewPager != null)
            mCustomViewPager.setVisibility(View.GONE);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        FeedParams.FeedParamBuilder feedParamBuilder;
        // The request targets sectionUrl, parses JSON into NewsItems, carries the task id and has
        // isToBeRefreshed set to false. The result comes back in onDataProcessed.
        feedParamBuilder = new FeedParams.GetParamBuilder(sectionUrl, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;

                // The spinner is hidden on every outcome, success or not.
                if (newsDetailActivity.mProgressBar != null) {
                    newsDetailActivity.mProgressBar.setVisibility(View.GONE);
                }

                // getBusinessObj is wrapped because it may throw ClassCastException; in that case
                // businessObj stays null and the No data toast follows.
                if (feedResponse.hasSucceeded()) {
                    BusinessObject businessObj = null;
                    try {
                        businessObj = feedResponse.getBusinessObj();
                    } catch (ClassCastException ce) {
                        a_2.a(ce);
                    }

                    // A null object shows the "No data" toast. A non-null object of another type
                    // fails the cast and leaves items as it was; the pager is then built from
                    // items whenever it holds entries.
                    if (businessObj != null) {
                        try {
                            NewsItems sectionFeed = (NewsItems) businessObj;
                            items = sectionFeed.getArrlistItem();
                        } catch (ClassCastException e) {
                            e.toString();
                            AppUtils.checkDebuggable(newsDetailActivity);
                        }
                        if (items.size() > 0) {
                            initPager();
                        }
                    } else {
                        Toast.makeText(newsDetailActivity, "No data", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A failed response only shows the error toast, and the pager stays hidden.
                    AppUtils.showToast(newsDetailActivity, newsDetailActivity.getString(R.string.toast_error_something_went_wrong));
                }
            }
        }).setActivityTaskId(taskId).setModelClassForJson(NewsItems.class).isToBeRefreshed(false);
        FeedManager.getInstance().executeRequest(feedParamBuilder.build());
    }

    /**
     * Method to create/handle view, via pager viewe types
     */
    final void initPager() {
        mCustomViewPager.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mCustomViewPager.setInsideVerticalScrollView(true);
        if (!items.isEmpty()) {
            // setAdapterParams receives the page count and a factory that builds each page's view
            // on request.
            mCustomViewPager.setAdapterParams(items.size(), new CustomViewPager.OnGetViewCalledListner() {
                @Override
                public View onGetViewCalled(int index, ViewGroup parent) {
                    View view = null;
                    BusinessObject businessObject = null;
                    NewsItem newsItem = null;

                    // newsItem is the following entry when it is a NewsItem, else null, so the
                    // last page never gets one. For items [A, B] with B a NewsItem, page 0
                    // receives B and page 1 receives null.
                    if (index < items.size() - 1 && items.get(index + 1) instanceof NewsItem)
                        newsItem = (NewsItem) items.get(index + 1);
                    businessObject = items.get(index);
                    // Templates are tested in the order html, listicle, updates, photostory,
                    // ignoring case. A ShowCaseItem always takes the photostory view, and anything
                    // unmatched, including a NewsItem with no template, gets NewsDetailView. For
                    // example, a NewsItem with template "Updates" is shown by PhotoStoryView.
                    if (businessObject instanceof NewsItem && !TextUtils.isEmpty(((NewsItem) businessObject).getTemplate())
                            && ((NewsItem) businessObject).getTemplate().equalsIgnoreCase("html")) {
                        view = new NewsDetailWebView(NewsDetailActivity.this).bindView(null, parent, businessObject);
                    } else if ((businessObject instanceof NewsItem && !TextUtils.isEmpty(((NewsItem) businessObject).getTemplate())
                            && ((NewsItem) businessObject).getTemplate().equalsIgnoreCase("listicle"))
                            || (businessObject instanceof Listicles && ((Listicles) businessObject).getDetail().getTemplate().equalsIgnoreCase("listicle"))) {
                        view = new StoryDetailView(NewsDetailActivity.this, newsItem, index, "listicle").bindView(null, parent, businessObject);
                    } else if ((businessObject instanceof NewsItem && !TextUtils.isEmpty(((NewsItem) businessObject).getTemplate())
                            && ((NewsItem) businessObject).getTemplate().equalsIgnoreCase("updates"))
                            || (businessObject instanceof Listicles && ((Listicles) businessObject).getDetail().getTemplate().equalsIgnoreCase("updates"))) {
                        view = new PhotoStoryView(NewsDetailActivity.this, newsItem, index).bindView(null, parent, businessObject);
                    } else if ((businessObject instanceof NewsItem && !TextUtils.isEmpty(((NewsItem) businessObject).getTemplate())
                            && ((NewsItem) businessObject).getTemplate().equalsIgnoreCase("photostory"))
                            || (businessObject instanceof ShowCaseItems.ShowCaseItem)) {
                        view = new StoryDetailView(NewsDetailActivity.this, newsItem, index, "photostory").bindView(null, parent, businessObject);
                    } else {
                        view = new NewsDetailView(NewsDetailActivity.this, newsItem, index).bindView(null, parent, businessObject);
                    }
                    return view;
                }
            });
        }
        // The first item whose id matches targetId, ignoring case, sets position; with no match,
        // position keeps its value.
        if (!TextUtils.isEmpty(targetId)) {
            for (int i = 0; i < items.size(); i++) {
                if (targetId.equalsIgnoreCase(items.get(i).getId())) {
                    position = i;
                    break;
                }
            }
        }
        mCustomViewPager.setCurrentItem(position);
        mCustomViewPager.setPageTransformer(true, new DepthPageTransformer());

        // The counter is one-based: current item 2 of 10 items gives "(3/10)"; the check also
        // needs more than one item.
        if (mCustomViewPager != null && items != null && items.size() > 1 && pageCounter != null) {
            pageCounter = "(" + (mCustomViewPager.getCurrentItem() + 1) +
                    "/" + items.size() + ")";
        }

    }

    private void updateBookmarkIcon(BusinessObject businessObject, MenuItem item) {
        // Does nothing unless the menu item, the bookmark cache and the object are all present.
        if (item != null && bookmarks != null && businessObject != null) {
            if (bookmarks.contains(businessObject)) {
                item.setIcon(R.drawable.ic_action_bookmark_selected);

            } else {
                item.setIcon(R.drawable.ic_action_bookmark_unselected);
            }
        }
    }

    /**
     * Returns the object's headline according to its type and also stores it in the field;
     * ShowCaseItem supplies it through getHeadLine.
     */
    private String resolveHeadline(BusinessObject businessObject) {
        if (businessObject instanceof NewsItem) {
            headline = ((NewsItem) businessObject).getHeadline();
        } else if (businessObject instanceof Listicles) {
            headline = ((Listicles) businessObject).getDetail().getHeadline();
        } else if (businessObject instanceof StoryFeedItems.StoryFeedItem) {
            headline = ((StoryFeedItems.StoryFeedItem) businessObject).getHeadline();
        } else if (businessObject instanceof ShowCaseItems.ShowCaseItem) {
            headline = ((ShowCaseItems.ShowCaseItem) businessObject).getHeadLine();
        }
        return headline;
    }

    /**
     * A ShowCaseItem always maps to "photostory", and an object of any unlisted type maps to an
     * empty string.
     */
    private static String resolveTemplate(BusinessObject businessObject) {
        String template = "";
        if (businessObject instanceof NewsItem) {
            template = ((NewsItem) businessObject).getTemplate();
        } else if (businessObject instanceof Listicles) {
            template = ((Listicles) businessObject).getDetail().getTemplate();
        } else if (businessObject instanceof StoryFeedItems.StoryFeedItem) {
            template = ((StoryFeedItems.StoryFeedItem) businessObject).getTemplate();
        } else if (businessObject instanceof ShowCaseItems.ShowCaseItem) {
            template = "photostory";
        }

        return template;
    }

    public final void showNextPage() {
        // Advances one page from the current one and does nothing while the pager is unbound.
        if (mCustomViewPager != null) {
            mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() + 1);
        }
    }

    public final void setupToolbar(Toolbar toolbar, final BusinessObject businessObject) {
        toolbar.setNavigationIcon(R.drawable.ic_menu_back);
        toolbar.inflateMenu(R.menu.menu_news_detail);
        final MenuItem item = toolbar.getMenu().findItem(R.id.menu_bookmark);

        // Bookmarking is hidden for NewsItems whose template is html or htmlview, ignoring case;
        // every other object gets the icon matching its current bookmark state.
        if (businessObject instanceof NewsItem
                && (((NewsItem) businessObject).getTemplate().equalsIgnoreCase("html") || ((NewsItem) businessObject).getTemplate().equalsIgnoreCase("htmlview"))) {
            item.setVisible(false);
        } else {
            updateBookmarkIcon(businessObject, item);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                BusinessObject businessObjectFetched = null;
                View view;
                switch (item.getItemId()) {
                    case R.id.menu_bookmark: {
                        String template = "";
                        // The view for the current page is found by the tag "detailView" plus its
                        // index, and the object bound to it is read from the tag key
                        // R.string.detailFeed.
                        if (mCustomViewPager != null && (view = mCustomViewPager.findViewWithTag("detailView" + mCustomViewPager.getCurrentItem())) != null) {
                            businessObjectFetched = (BusinessObject) view.getTag(R.string.detailFeed);
                        }
                        // Unless both the toolbar's object and a bound page object exist, for
                        // instance while the page is still loading, only the please-wait toast is
                        // shown.
                        if (businessObject != null && businessObjectFetched != null) {
                            // The membership check and the removal use the toolbar's object, while
                            // an addition stores the object taken from the page view.
                            if (bookmarks.contains(businessObject)) {
                                bookmarks.remove(businessObject);
                                if (item != null) {
                                    item.setIcon(R.drawable.ic_action_bookmark_unselected);
                                    AppUtils.trackEvent(getResources().getString(R.string.event_name_remove_bookmark),
                                            getResources().getString(R.string.event_action_remove_bookmark), AppUtils.screenNameFor(resolveTemplate(businessObject)), resolveHeadline(businessObject));
                                }

                                AppUtils.showToast(NewsDetailActivity.this, getString(R.string.toast_success_unbookmarked));
                            } else {
                                int itemKind = 0;

                                // StoryFeedItem and ShowCaseItem fix the kind here, while NewsItem
                                // and Listicles set template and leave the kind to the template
                                // check below. Every branch also overwrites the headline field.
                                if (businessObject instanceof NewsItem) {
                                    headline = ((NewsItem) businessObject).getHeadline();
                                    template = ((NewsItem) businessObject).getTemplate();
                                } else if (businessObject instanceof Listicles) {
                                    headline = ((Listicles) businessObject).getDetail().getHeadline();
                                    template = ((Listicles) businessObject).getDetail().getTemplate();
                                } else if (businessObject instanceof StoryFeedItems.StoryFeedItem) {
                                    headline = ((StoryFeedItems.StoryFeedItem) businessObject).getHeadline();
                                    itemKind = BusinessObjectCache.ItemKind.VALUE_ONE;
                                } else if (businessObject instanceof ShowCaseItems.ShowCaseItem) {
                                    headline = ((ShowCaseItems.ShowCaseItem) businessObject).getHeadLine();
                                    itemKind = BusinessObjectCache.ItemKind.VALUE_FIVE;
                                }

                                // Template to kind, ignoring case: news, html and htmlview give
                                // VALUE_ONE, photostory VALUE_FIVE, listicle VALUE_SIX and updates
                                // VALUE_SEVEN. For example, a Listicles whose detail template is
                                // "LISTICLE" gets VALUE_SIX.
                                if (!TextUtils.isEmpty(template)) {
                                    if (template.equalsIgnoreCase("news")) {
                                        itemKind = BusinessObjectCache.ItemKind.VALUE_ONE;
                                    } else if (template.equalsIgnoreCase("html")
                                            || template.equalsIgnoreCase("htmlview")) {
                                        itemKind = BusinessObjectCache.ItemKind.VALUE_ONE;
                                    } else if (template.equalsIgnoreCase("photostory")) {
                                        itemKind = BusinessObjectCache.ItemKind.VALUE_FIVE;
                                    } else if (template.equalsIgnoreCase("listicle")) {
                                        itemKind = BusinessObjectCache.ItemKind.VALUE_SIX;
                                    } else if (template.equalsIgnoreCase("updates")) {
                                        itemKind = BusinessObjectCache.ItemKind.VALUE_SEVEN;
                                    }
                                }


                                // A kind still at 0, as with an unknown template, adds nothing and
                                // shows no toast.
                                if (itemKind != 0) {
                                    bookmarks.add(businessObjectFetched, itemKind);
                                    AppUtils.trackEvent(getResources().getString(R.string.event_name_add_bookmark),
                                            getResources().getString(R.string.event_action_add_bookmark), AppUtils.screenNameFor(resolveTemplate(businessObject)), resolveHeadline(businessObject));

                                    if (item != null) {
                                        item.setIcon(R.drawable.ic_action_bookmark_selected);
                                    }

                                    AppUtils.showToast(NewsDetailActivity.this, getString(R.string.toast_success_bookmarked));
                                }
                            }
                        } else {
                            AppUtils.showToast(NewsDetailActivity.this, getString(R.string.toast_please_wait));
                        }
                    }
                    break;

                    case R.id.menu_share: {
                        // Sharing needs a loaded, non-empty list; otherwise the loading toast is
                        // shown.
                        if (items != null && items.size() > 0 && mCustomViewPager != null) {
                            BusinessObject businessObj = items.get(mCustomViewPager.getCurrentItem());
                            String url = null, template = "", headline = null;
                            BusinessObject newBusinessObject = null;

                            if (mCustomViewPager != null && (view = mCustomViewPager.findViewWithTag("detailView" + mCustomViewPager.getCurrentItem())) != null) {
                                newBusinessObject = (BusinessObject) view.getTag(R.string.detailFeed);
                            }

                            // The object bound to the current page view is preferred. Without one,
                            // only an html NewsItem at the current index falls back to the list
                            // entry, and any other case shares with a null headline and url.
                            if (newBusinessObject != null) {
                                if (newBusinessObject instanceof NewsItem) {
                                    headline = ((NewsItem) newBusinessObject).getHeadline();
                                    url = ((NewsItem) newBusinessObject).getWebURL();
                                    template = "news";
                                } else if (newBusinessObject instanceof StoryFeedItems.StoryFeedItem) {
                                    headline = ((StoryFeedItems.StoryFeedItem) newBusinessObject).getHeadline();
                                    url = ((StoryFeedItems.StoryFeedItem) newBusinessObject).getWebUrl();
                                    template = "news";
                                } else if (newBusinessObject instanceof ShowCaseItems.ShowCaseItem) {
                                    headline = ((ShowCaseItems.ShowCaseItem) newBusinessObject).getHeadLine();
                                    url = ((ShowCaseItems.ShowCaseItem) newBusinessObject).getWebUrl();
                                    template = "photostory";
                                } else if (newBusinessObject instanceof Listicles) {
                                    headline = ((Listicles) newBusinessObject).getDetail().getHeadline();
                                    url = ((Listicles) newBusinessObject).getDetail().getWebUrl();
                                    template = ((Listicles) newBusinessObject).getDetail().getTemplate();
                                }
                            } else if (items.get(mCustomViewPager.getCurrentItem()) instanceof NewsItem && !TextUtils.isEmpty(((NewsItem) items.get(mCustomViewPager.getCurrentItem())).getTemplate())
                                    && ((NewsItem) items.get(mCustomViewPager.getCurrentItem())).getTemplate().equalsIgnoreCase("html")) {
                                if (businessObj instanceof NewsItem) {
                                    headline = ((NewsItem) businessObj).getHeadline();
                                    url = ((NewsItem) businessObj).getWebURL();
                                    template = "html";
                                } else if (businessObj instanceof StoryFeedItems.StoryFeedItem) {
                                    headline = ((StoryFeedItems.StoryFeedItem) businessObj).getHeadline();
                                    url = ((StoryFeedItems.StoryFeedItem) businessObj).getWebUrl();
                                    template = "html";
                                }
                            }


                            AppUtils.trackEvent(getResources().getString(R.string.event_name_share),
                                    getResources().getString(R.string.event_action_share), AppUtils.screenNameFor(template), headline);

                            // With headline H and url u, the subject is "Read this: H" and the
                            // text is "Check this out -", a newline, then "H / u". The email is
                            // the header string, a newline, "H / u", a newline and the signature.
                            // With no headline, the subject stays empty and the text is "Check
                            // this out -" plus any url.
                            String subjectUserShare = "", textUserShare = "";

                            if (!TextUtils.isEmpty(headline))
                                subjectUserShare = "Read this: " + headline;

                            String emailText = getResources().getString(R.string.share_email_header);

                            if (!TextUtils.isEmpty(headline)) {
                                textUserShare = "Check this out -" + "\n" + headline + " / ";
                                emailText = emailText + "\n" + headline + " / ";


                            } else {
                                textUserShare = "Check this out -";
                            }

                            if (!TextUtils.isEmpty(url)) {
                                textUserShare = textUserShare + url;
                                emailText = emailText + url;
                            }

                            String emailBody = emailText + "\n" + getResources().getString(R.string.share_email_signature);

                            // The arguments are the subject, the email body and the plain text;
                            // shareStory sends the body to mail packages and the plain text to the
                            // rest.
                            shareStory(subjectUserShare, emailBody, textUserShare);
                        } else {
                            AppUtils.showToast(NewsDetailActivity.this, getString(R.string.toast_message_wait_loading));
                        }
                    }
                }

                // Every click, handled or not, also reaches the superclass handler, and the
                // listener always returns false.
                NewsDetailActivity.super.onOptionsItemSelected(item);
                return false;
            }
        });

    }

    private void shareStory(String subject, String subjectUserShare, String textUserShare) {
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(sharingIntent, 0);
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        for (int i = 0; i < activityList.size(); i++) {
            ResolveInfo app = activityList.get(i);
            String packageName = app.activityInfo.packageName;
            // Each activity answering a plain-text ACTION_SEND gets its own explicit intent.
            // Packages whose name contains "android.email" or "android.gm" get the subject as
            // EXTRA_SUBJECT and the second argument as EXTRA_TEXT; all others get only the third
            // argument as text.
            if (!packageName.contains("android.email") && !packageName.contains("android.gm")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, app.activityInfo.name));
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", textUserShare);
                intent.setPackage(packageName);
                targetedShareIntents.add(intent);
            } else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, app.activityInfo.name));
                intent.setType("text/plain");
                intent.setAction("android.intent.action.SEND");
                intent.setPackage(packageName);
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", subjectUserShare);
                targetedShareIntents.add(intent);
            }
        }
        // The first targeted intent becomes the chooser's main intent and the rest are added as
        // initial intents; with no matching activity, nothing is started.
        if (!targetedShareIntents.isEmpty()) {
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getResources().getString(R.string.share_via));
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
            startActivity(chooserIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call comes first, then the closing transition reverses the opening one;
        // deeplink launches also run handleDeeplinkBack.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_scale,
                R.anim.slide_out_to_right);
        if (fromDeeplink)
            handleDeeplinkBack();
    }

    public static void hideBookmarkItem(Toolbar toolbar) {
        // Any failure, such as a menu that lacks the bookmark item, is caught and printed instead
        // of propagating to the caller.
        try {
            toolbar.getMenu().findItem(R.id.menu_bookmark).setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-sends the last computed path each time the screen comes back. The path stays null
        // when the items were null or held no entry at position at creation and no page has been
        // selected since.
        AppUtils.trackScreen(analyticsPath);
    }

}

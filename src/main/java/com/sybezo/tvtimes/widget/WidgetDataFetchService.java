/*
 * Fetches the rows for one of two home-screen widgets and tells that widget's provider when they
 * are ready. onStartCommand picks featured news or the watchlist from KEY_WIDGET, and each fetch
 * method builds a URL and hands a request to FeedManager. The callback stores the parsed list in
 * featuredNews or WatchlistStore, then broadcasts DATA_FETCHED to the matching provider, and only
 * then stops the service, in that order. The list has to be stored before the broadcast, because
 * the provider's refresh reads it through WidgetService. Each callback stops the service with its
 * own start id. Android ignores stopSelf(startId) unless that id is the newest start, so an older
 * fetch that finishes late does not end a newer one that is still running.
 */
package com.sybezo.tvtimes.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.library.basemodels.Response;
import com.library.helpers.ErrorHelper;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.NewsItems;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.model.WatchlistDetailsModel;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

/**
 * Loads the rows of a widget, KEY_WIDGET "FEATURED_NEWS" or "MY_WATCHLIST", and tells its provider
 * with DATA_FETCHED. A failed featured-news load puts the error text under KEY_ERROR; the watchlist
 * puts 101 (failed), 102 (empty) or 103 (items), the codes its provider reads.
 */
public class WidgetDataFetchService extends Service {

    /**
     * The featured stories fetched last, read by WidgetService.
     */
    static ArrayList<NewsItem> featuredNews;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so there is no binder to return.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, a missing KEY_WIDGET or any value other than MY_WATCHLIST falls through
        // to featured news.
        if (intent != null && "MY_WATCHLIST".equals(intent.getStringExtra("KEY_WIDGET"))) {
            fetchWatchlist(startId);
        } else {
            fetchFeaturedNews(startId);
        }
        // If the process is killed, the system does not recreate the service with a null intent;
        // nothing is fetched until the service is started again.
        return START_NOT_STICKY;
    }

    /**
     * The featured feed of the default language, the first one when it matches none.
     */
    private void fetchFeaturedNews(final int startId) {
        // The two arrays are paired by index: the name at i selects the msid at i.
        String[] languageNames = getResources().getStringArray(R.array.news_language_name);
        String[] languageMsids = getResources().getStringArray(R.array.featured_language_msid);
        // The first msid is the fallback. A default-language preference that matches no name, or
        // is null, keeps this value, because equalsIgnoreCase(null) is false.
        String msid = languageMsids[0];
        // The loop has no break, so if several names match, the last match wins. For example, a
        // preference equal to the second name, ignoring case, leaves msid = languageMsids[1].
        for (int i = 0; i < languageNames.length; i++) {
            if (languageNames[i].equalsIgnoreCase(AppUtils.getString(this, "SP_DEFAULT_LANGUAGE"))) {
                msid = languageMsids[i];
            }
        }
        String url = "http://news.example/feeds/tvnewslistingfeed/tag-alrt,msid-<msid>.cms?feedtype=json".replace("<msid>", msid);
        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                Intent intent = new Intent(WidgetDataFetchService.this, FeaturedNewsWidgetProvider.class);
                intent.setAction("com.sybezo.tvtimes.widget.featurednews.DATA_FETCHED");
                // All three checks must pass before the list is stored: the request succeeded, the
                // body parsed as NewsItems, and the list is non-null. On any failure featuredNews
                // keeps the previous fetch's stories, and the provider gets the error text
                // instead.
                if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() instanceof NewsItems
                        && ((NewsItems) feedResponse.getBusinessObj()).getArrlistItem() != null) {
                    featuredNews = ((NewsItems) feedResponse.getBusinessObj()).getArrlistItem();
                } else {
                    intent.putExtra("KEY_ERROR", ErrorHelper.getErrorMsg(feedResponse));
                }
                // The broadcast is sent on success and on failure, so the provider is always told
                // that the fetch has ended.
                sendBroadcast(intent);
                stopSelf(startId);
            }
        }).setModelClassForJson(NewsItems.class).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * The first page of the signed-in user's watchlist: 10 rows, as many as the widget shows
     * before its footer offers to view more.
     */
    private void fetchWatchlist(final int startId) {
        // The request asks for page 1 with pagesize=10, and the current user's id replaces the
        // {userid} placeholder.
        String url = "http://services.listings.example/app/apphost.svc/WatchListDetails?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=appweb;programmeimagedimension=mediumsquare;pagesize=10&userid={userid}&pageno=1"
                .replace("{userid}", AppUtils.getString(this, "SP_USER_ID"));
        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                Intent intent = new Intent(WidgetDataFetchService.this, MyWatchlistWidgetProvider.class);
                intent.setAction("com.sybezo.tvtimes.widget.mywatchlist.DATA_FETCHED");
                if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() instanceof WatchlistDetailsModel) {
                    WatchlistDetailsModel model = (WatchlistDetailsModel) feedResponse.getBusinessObj();
                    // A successful response that lacks the details container or its list counts as
                    // an empty watchlist (102), not as a failure (101).
                    ArrayList<ProgrammeItem> items = model.getWatchlistdetails() != null
                            && model.getWatchlistdetails().getWatchlistdetail() != null
                            ? model.getWatchlistdetails().getWatchlistdetail() : new ArrayList<ProgrammeItem>();
                    // The store is set before the broadcast below, so the provider's list refresh
                    // sees these rows. On failure the store keeps its old list.
                    WatchlistStore.getInstance().watchList = items;
                    // Code 103 means at least one item, and 102 means an empty list. Both go under
                    // KEY_ERROR, the same key used for the failure code 101.
                    intent.putExtra("KEY_ERROR", items.size() > 0 ? 103 : 102);
                } else {
                    intent.putExtra("KEY_ERROR", 101);
                }
                sendBroadcast(intent);
                stopSelf(startId);
            }
        }).setModelClassForJson(WatchlistDetailsModel.class).isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(builder.build());
    }
}

/*
 * Drives the watchlist widget, whose content depends on whether ReminderManager reports the user
 * as logged in. onUpdate and the refresh and login taps either show a login prompt, or show a
 * loading state and start WidgetDataFetchService with KEY_WIDGET set to MY_WATCHLIST. A
 * DATA_FETCHED broadcast carrying an integer KEY_ERROR then chooses which of the list, footer and
 * error text every instance shows. buildRemoteViews picks the footer's action and label from the
 * login state and the size of WatchlistStore's watchList. The item, view-more and add-more actions
 * open SplashActivity with a DEEPLINK extra.
 */
package com.sybezo.tvtimes.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.activity.SplashActivity;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;

public class MyWatchlistWidgetProvider extends AppWidgetProvider {

    /**
     * Assigned at the top of onReceive, before super.onReceive dispatches onUpdate. onUpdate,
     * showLoadingState and showLoginPrompt all read it.
     */
    private AppWidgetManager widgetManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        widgetManager = AppWidgetManager.getInstance(context);

        switch(intent.getAction()) {

            case "com.sybezo.tvtimes.widget.mywatchlist.DATA_FETCHED":
                // A missing extra reads as 0. For 0 or any code other than 101, 102 and 103, only
                // the progress bar is hidden and the other views keep their layout visibility.
                int errorType =  intent.getIntExtra("KEY_ERROR", 0);
                RemoteViews rv = buildRemoteViews(context, getWidgetIds(context)[0]);
                rv.setViewVisibility(R.id.progress_bar, View.GONE);

                switch (errorType) {
                    // Code 101 hides both the list and the footer and shows the network-error
                    // text.
                    case 101:
                        rv.setViewVisibility(R.id.listView, View.GONE);
                        rv.setViewVisibility(R.id.tv_footer, View.GONE);
                        rv.setViewVisibility(R.id.tv_error, View.VISIBLE);
                        rv.setTextViewText(R.id.tv_error, context.getResources().getString(R.string.lbl_network_error));
                        break;

                    // Code 102 shows the no-entry text but keeps the footer visible, so its login,
                    // add-more or view-more action stays reachable.
                    case 102:
                        rv.setViewVisibility(R.id.listView, View.GONE);
                        rv.setViewVisibility(R.id.tv_footer, View.VISIBLE);
                        rv.setViewVisibility(R.id.tv_error, View.VISIBLE);
                        rv.setTextViewText(R.id.tv_error, context.getResources().getString(R.string.lbl_no_entry_found));
                        break;

                    // Code 103 shows the list and footer and hides the error text.
                    case 103:
                        rv.setViewVisibility(R.id.listView, View.VISIBLE);
                        rv.setViewVisibility(R.id.tv_footer, View.VISIBLE);
                        rv.setViewVisibility(R.id.tv_error, View.GONE);
                        break;
                }
                // The views were rebuilt above, so the footer reflects the current list size. The
                // notify call then makes the adapter reload the rows.
                widgetManager.updateAppWidget(getWidgetIds(context), rv);
                widgetManager.notifyAppWidgetViewDataChanged(getWidgetIds(context), R.id.listView);
                break;

            case "com.sybezo.tvtimes.widget.mywatchlist.ACTION_WIDGET_LOGIN":
                // If the user is still logged out, the login screen opens through the "login"
                // deeplink. If the user has logged in since the footer was built, the tap behaves
                // like a refresh and starts a fetch.
                if(!ReminderManager.getInstance().isUserLoggedIn(context)){
                    Intent i = new Intent(context, SplashActivity.class);
                    i.putExtra("DEEPLINK","login");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    showLoadingState(context, getWidgetIds(context)[0]);
                }
                break;

            case "com.sybezo.tvtimes.widget.mywatchlist.ACTION_WIDGET_REFRESH":
                // The views are rebuilt first so the footer reflects the current login state and
                // list size. Only the first instance is updated here, whereas showLoadingState
                // later pushes to all instances.
                RemoteViews remoteViews = buildRemoteViews(context, getWidgetIds(context)[0]);
                widgetManager.updateAppWidget(getWidgetIds(context)[0], remoteViews);

                if (!ReminderManager.getInstance().isUserLoggedIn(context)) {
                    showLoginPrompt(context, getWidgetIds(context)[0]);
                } else {
                    showLoadingState(context, getWidgetIds(context)[0]);
                }
                break;


            case "com.sybezo.tvtimes.widget.mywatchlist.ACTION_WIDGET_ITEM_CLICK":
                // For example, a programme id of "77" yields "p/77". The id extra comes from the
                // tapped row's fill-in intent, not from the template.
                StringBuilder deeplink_item = new StringBuilder("p/{programmeid}");
                deeplink_item = new StringBuilder(deeplink_item.toString().replace("{programmeid}",
                        intent.getStringExtra("com.sybezo.tvtimes.widget.mywatchlist.EXTRA_PROGRAMME_ID")));
                Intent newsIntent = new Intent(context, SplashActivity.class);
                newsIntent.putExtra("DEEPLINK", deeplink_item.toString());
                newsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newsIntent);
                break;


            case "com.sybezo.tvtimes.widget.mywatchlist.ACTION_WIDGET_VIEW_MORE":
                Intent viewMoreIntent = new Intent(context, SplashActivity.class);
                viewMoreIntent.putExtra("DEEPLINK", "s/w");
                viewMoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(viewMoreIntent);
                break;


            case "com.sybezo.tvtimes.widget.mywatchlist.ACTION_WIDGET_ADD_MORE":
                Intent addMoreintent = new Intent(context, SplashActivity.class);
                addMoreintent.putExtra("DEEPLINK", "s/aw");
                addMoreintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(addMoreintent);
                break;


        }

        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        FeedManager.getInstance().initDBHelper(context);

        for (int appWidgetId : appWidgetIds) {
            // Build the remote views
            RemoteViews remoteViews = buildRemoteViews(context, appWidgetId);
            // Update the widget
            widgetManager.updateAppWidget(appWidgetId, remoteViews);
            // A logged-out user gets the prompt and no fetch is started for that instance.
            if (!ReminderManager.getInstance().isUserLoggedIn(context)) {
                showLoginPrompt(context, appWidgetId);
            } else {
                startDataFetch(context, appWidgetId);
            }
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Binds the list adapter and sets the click pending intents
     * for the refresh button, the footer and the list items.
     * The footer leads to login, add more or view more depending on the user's state.
     */
    private static RemoteViews buildRemoteViews(Context context, int appWidgetId) {

        Intent serviceIntent = new Intent(context, WidgetService.class);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        serviceIntent.putExtra("KEY_WIDGET", "MY_WATCHLIST");
        // Intent.filterEquals ignores extras, so the intent's URI goes into its data to keep each
        // widget id's service intent distinct.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.widget_layout);
        remoteViews.setTextViewText(R.id.tv_title, context.getResources().getString(R.string.my_watchlist));
        remoteViews.setRemoteAdapter(R.id.listView, serviceIntent);
        Intent refreshIntent = new Intent(context, MyWatchlistWidgetProvider.class);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        refreshIntent.setAction("com.sybezo.tvtimes.widget.mywatchlist.ACTION_WIDGET_REFRESH");
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent,0);
        remoteViews.setOnClickPendingIntent(R.id.iv_refresh, refreshPendingIntent);

        Intent footerIntent = new Intent(context, MyWatchlistWidgetProvider.class);
        footerIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // The footer action is chosen here. Logged out gives the red login button; logged in gives
        // the grey button with either add more or view more.
        if (!ReminderManager.getInstance().isUserLoggedIn(context)) {
            footerIntent.setAction("com.sybezo.tvtimes.widget.mywatchlist.ACTION_WIDGET_LOGIN");
            remoteViews.setInt(R.id.tv_footer,"setBackgroundResource", R.drawable.btn_red_solid_background);
            remoteViews.setTextViewText(R.id.tv_footer, context.getResources().getString(R.string.login));
        } else {
            remoteViews.setInt(R.id.tv_footer,"setBackgroundResource", R.drawable.btn_grey_border);
            // Add more is chosen only when the list is non-null and shorter than 10. For example,
            // 4 entries give add more, while 10 entries or a null list give view more.
            if (WatchlistStore.getInstance().watchList != null && WatchlistStore.getInstance().watchList.size() < 10) {
                footerIntent.setAction("com.sybezo.tvtimes.widget.mywatchlist.ACTION_WIDGET_ADD_MORE");
                remoteViews.setTextViewText(R.id.tv_footer, context.getResources().getString(R.string.lbl_add_more));
            } else {
                footerIntent.setAction("com.sybezo.tvtimes.widget.mywatchlist.ACTION_WIDGET_VIEW_MORE");
                remoteViews.setTextViewText(R.id.tv_footer, context.getResources().getString(R.string.lbl_view_more));
            }
        }
        // The three footer actions differ, so they are separate PendingIntents even though all use
        // request code 0. As with refresh, an existing one is reused with its original extras.
        remoteViews.setOnClickPendingIntent(R.id.tv_footer, PendingIntent.getBroadcast(context, 0, footerIntent,0));

        Intent listItemClickIntent = new Intent(context, MyWatchlistWidgetProvider.class);
        listItemClickIntent.setAction("com.sybezo.tvtimes.widget.mywatchlist.ACTION_WIDGET_ITEM_CLICK");
        listItemClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        listItemClickIntent.setData(Uri.parse(listItemClickIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // setPendingIntentTemplate merges each row's fill-in intent into this template, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing match.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0, listItemClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setPendingIntentTemplate(R.id.listView, clickPendingIntent);

        return remoteViews;
    }

    /**
     * This is an instance method because it uses widgetManager, so it is only called from paths
     * inside onReceive. The views are pushed to every instance, while the fetch is started for the
     * given id alone.
     */
    private void showLoadingState(Context context, int mappedWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        remoteViews.setViewVisibility(R.id.progress_bar, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.listView, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_error, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_footer, View.GONE);
        widgetManager.updateAppWidget(getWidgetIds(context), remoteViews);
        FeedManager.getInstance().initDBHelper(context);
        startDataFetch(context, mappedWidgetId);
    }

    /**
     * Returns the ids of all instances of this widget,
     * or {0} if there are none.
     */
    private static int[] getWidgetIds(Context context){
        // The fallback of {0} keeps callers' [0] indexing from failing when no instance is placed.
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, MyWatchlistWidgetProvider.class));
        if(appWidgetIds!=null && appWidgetIds.length>0){
            return appWidgetIds;
        }
        return new int[]{0};
    }

    private static void startDataFetch(Context context, int appWidgetId) {

        Intent intent = new Intent(context, WidgetDataFetchService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("KEY_WIDGET","MY_WATCHLIST");
        // The same KEY_WIDGET value is also put on the WidgetService intent in buildRemoteViews.
        context.startService(intent);
    }

    /**
     * Starts from the full views so the footer keeps its click action, hides the list and progress
     * bar, and shows the login description. Only the given instance is updated, and widgetManager
     * must already be set, which onUpdate and onReceive ensure.
     */
    private void showLoginPrompt(Context context, int mappedWidgetId) {
        RemoteViews remoteViews = buildRemoteViews(context, mappedWidgetId);
        remoteViews.setViewVisibility(R.id.progress_bar, View.GONE);
        remoteViews.setViewVisibility(R.id.listView, View.GONE);
        // Repeats the logged-out footer styling from buildRemoteViews. The footer is also made
        // visible, since showLoadingState hides it.
        remoteViews.setInt(R.id.tv_footer,"setBackgroundResource", R.drawable.btn_red_solid_background);
        remoteViews.setViewVisibility(R.id.tv_footer, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_footer, context.getResources().getString(R.string.login));
        remoteViews.setViewVisibility(R.id.tv_error, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_error, context.getResources().getString(R.string.widget_login_description));
        widgetManager.updateAppWidget(mappedWidgetId, remoteViews);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Called when the first watchlist instance is added; the event is logged with the device
        // model. onDisabled logs the matching removal when the last instance goes.
        AppUtils.trackEvent(TVApplication.getInstance().getResources().getString(R.string.event_name_widget_add_widget),
                TVApplication.getInstance().getResources().getString(R.string.event_action_add_widget),
                TVApplication.getInstance().getResources().getString(R.string.event_category_widget_my_watchlist),
                Build.MODEL);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AppUtils.trackEvent(context.getResources().getString(R.string.event_name_widget_remove_widget),
                context.getResources().getString(R.string.event_action_remove_widget),
                context.getResources().getString(R.string.event_category_widget_my_watchlist),
                Build.MODEL);
    }
}

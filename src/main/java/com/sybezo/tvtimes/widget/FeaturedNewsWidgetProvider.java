/*
 * Drives the featured-news home-screen widget by building its RemoteViews, starting a background
 * fetch and reacting to broadcasts. Both onUpdate and the refresh button show the layout and start
 * WidgetDataFetchService with KEY_WIDGET set to FEATURED_NEWS. A later DATA_FETCHED broadcast
 * switches every instance to either an error text or the list, and tells the list to reload.
 * Refresh, footer and list-item taps come back here as broadcasts; the footer and item taps open
 * SplashActivity with a DEEPLINK extra.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.activity.SplashActivity;
import com.sybezo.tvtimes.util.AppUtils;

public class FeaturedNewsWidgetProvider extends AppWidgetProvider {

    /**
     * Assigned at the top of every onReceive call. onUpdate depends on it, because onUpdate is
     * only invoked by AppWidgetProvider.onReceive, which runs at the end of this class's
     * onReceive.
     */
    private AppWidgetManager widgetManager;
    /**
     * Final fields initialised with literals are compile-time constants, which is what lets them
     * be used as case labels in onReceive. buildRemoteViews repeats the same literals, so both
     * places must change together.
     */
    private final String refreshAction = "com.sybezo.tvtimes.widget.featurednews.ACTION_WIDGET_REFRESH";
    private final String viewMoreAction = "com.sybezo.tvtimes.widget.featurednews.ACTION_WIDGET_VIEW_MORE";

    @Override
    public void onReceive(Context context, Intent intent) {

        widgetManager = AppWidgetManager.getInstance(context);

        // Only this widget's own actions are handled here. Anything else falls through to
        // super.onReceive, which dispatches the standard update, enable and disable callbacks.
        switch(intent.getAction()) {

            case "com.sybezo.tvtimes.widget.featurednews.DATA_FETCHED":
                // The fetch counts as failed only when KEY_ERROR is present and non-empty. The
                // adapter is bound to the first instance's id, but the resulting views are pushed
                // to every instance.
                if(intent.hasExtra("KEY_ERROR") && !TextUtils.isEmpty(intent.getStringExtra("KEY_ERROR"))) {
                    // if error occurred
                    RemoteViews remoteViews = buildRemoteViews(context, getWidgetIds(context)[0]);
                    remoteViews.setViewVisibility(R.id.listView,View.GONE);
                    remoteViews.setViewVisibility(R.id.progress_bar, View.GONE);
                    remoteViews.setViewVisibility(R.id.tv_error,View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_error,intent.getStringExtra("KEY_ERROR"));
                    widgetManager.updateAppWidget(getWidgetIds(context),remoteViews);
                } else {
                    RemoteViews remoteViews = buildRemoteViews(context, getWidgetIds(context)[0]);
                    remoteViews.setViewVisibility(R.id.progress_bar, View.GONE);
                    remoteViews.setViewVisibility(R.id.tv_error, View.GONE);
                    remoteViews.setViewVisibility(R.id.listView, View.VISIBLE);
                    widgetManager.updateAppWidget(getWidgetIds(context),remoteViews);
                    // Pushing the views alone does not reload the rows. This call makes the remote
                    // list adapter fetch its data again.
                    widgetManager.notifyAppWidgetViewDataChanged(getWidgetIds(context), R.id.listView);
                }
                break;

            case refreshAction:
                // The widget-id extra on the refresh intent is never read. The first instance's id
                // is used instead, or 0 when no instance exists.
                int appWidgetId = getWidgetIds(context)[0];
                // These are bare layout views that carry only visibility changes. The progress bar
                // stays visible until a DATA_FETCHED broadcast replaces it.
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
                remoteViews.setViewVisibility(R.id.listView,View.GONE);
                remoteViews.setViewVisibility(R.id.progress_bar, View.VISIBLE);
                widgetManager.updateAppWidget(getWidgetIds(context),remoteViews);
                // The DB helper is initialised before the fetch service starts, in the same order
                // onUpdate uses.
                FeedManager.getInstance().initDBHelper(context);
                startDataFetch(context,appWidgetId);
                break;

            case viewMoreAction:
                StringBuilder deeplink = new StringBuilder("n/news");
                Intent i = new Intent(context, SplashActivity.class);
                i.putExtra("DEEPLINK", deeplink.toString());
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                break;

            case "com.sybezo.tvtimes.widget.featurednews.ACTION_WIDGET_ITEM_CLICK":
                // The placeholders are replaced one at a time below. For example, domain "d",
                // template "listicle" and id "42" yield "a/d/l/42".
                StringBuilder deeplink_item = new StringBuilder("a/{domain}/{template}/<msid>");
                String template = "";

                // These extras are not set on the template intent, so they arrive from the tapped
                // row's fill-in intent. A template value not listed here leaves template empty,
                // giving for example "a/d//42".
                switch(intent.getStringExtra("com.sybezo.tvtimes.widget.featurednews.EXTRA_NEWS_TEMPLATE")) {
                    case "html" :
                        template = "h";
                        break;
                    case "htmlview":
                        template = "h";
                        break;
                    case "listicle":
                        template = "l";
                        break;
                    case "news":
                        template = "n";
                        break;
                    case "updates":
                        template = "u";
                        break;
                    case "photostory":
                        template = "p";
                        break;
                }

                deeplink = new StringBuilder();
                deeplink.append(deeplink_item.toString().replace("{domain}",
                        intent.getStringExtra("com.sybezo.tvtimes.widget.featurednews.EXTRA_NEWS_DOMAIN")));
                deeplink = new StringBuilder(deeplink.toString().replace("{template}",
                        template));
                deeplink = new StringBuilder(deeplink.toString().replace("<msid>",
                        intent.getStringExtra("com.sybezo.tvtimes.widget.featurednews.EXTRA_NEWS_ID")));
                Intent newsIntent = new Intent(context, SplashActivity.class);
                newsIntent.putExtra("DEEPLINK", deeplink.toString());
                newsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newsIntent);
                break;
        }

        // The base class still needs the intent so it can route standard widget broadcasts to
        // onUpdate, onEnabled and onDisabled.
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
            // Each instance starts its own fetch, tagged with its id.
            startDataFetch(context, appWidgetId);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Binds the list adapter and sets the click pending intents
     * for the refresh button, the footer and the list items.
     */
    private static RemoteViews buildRemoteViews(Context context, int appWidgetId) {

        Intent serviceIntent = new Intent(context, WidgetService.class);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        serviceIntent.putExtra("KEY_WIDGET", "FEATURED_NEWS");
        // Intent.filterEquals ignores extras, so writing the intent's own URI into its data keeps
        // each widget id's service intent distinct. Without it, instances would share one adapter.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.widget_layout);

        remoteViews.setTextViewText(R.id.tv_title,context.getResources().getString(R.string.lbl_featured_news));

        remoteViews.setRemoteAdapter(R.id.listView, serviceIntent);
        Intent refreshIntent = new Intent(context, FeaturedNewsWidgetProvider.class);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        refreshIntent.setAction("com.sybezo.tvtimes.widget.featurednews.ACTION_WIDGET_REFRESH");
        // PendingIntent identity ignores extras. With request code 0 and no flags, any earlier
        // broadcast with the same action is reused with its original extras; onReceive never reads
        // that extra.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent,0);
        remoteViews.setOnClickPendingIntent(R.id.iv_refresh, refreshPendingIntent);

        Intent viewMoreIntent = new Intent(context, FeaturedNewsWidgetProvider.class);
        viewMoreIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        viewMoreIntent.setAction("com.sybezo.tvtimes.widget.featurednews.ACTION_WIDGET_VIEW_MORE");
        PendingIntent viewmorePendingIntent = PendingIntent.getBroadcast(context, 0, viewMoreIntent,0);
        remoteViews.setOnClickPendingIntent(R.id.tv_footer, viewmorePendingIntent);

        Intent listItemClickIntent = new Intent(context, FeaturedNewsWidgetProvider.class);
        listItemClickIntent.setAction("com.sybezo.tvtimes.widget.featurednews.ACTION_WIDGET_ITEM_CLICK");
        listItemClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        listItemClickIntent.setData(Uri.parse(listItemClickIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // setPendingIntentTemplate merges each row's fill-in intent into this template.
        // FLAG_UPDATE_CURRENT makes any existing matching PendingIntent take this template's
        // extras.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0, listItemClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setPendingIntentTemplate(R.id.listView, clickPendingIntent);

        return remoteViews;
    }

    /**
     * Returns the ids of all instances of this widget,
     * or {0} if there are none.
     */
    private static int[] getWidgetIds(Context context){
        // The fallback of {0} keeps callers' [0] indexing from failing when no instance is placed.
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, FeaturedNewsWidgetProvider.class));
        if(appWidgetIds!=null && appWidgetIds.length>0){
            return appWidgetIds;
        }
        return new int[]{0};
    }

    private static void startDataFetch(Context context, int appWidgetId) {

        Intent intent = new Intent(context, WidgetDataFetchService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("KEY_WIDGET","FEATURED_NEWS");
        // The same KEY_WIDGET value is also put on the WidgetService intent in buildRemoteViews.
        context.startService(intent);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The platform calls onEnabled when the first instance of this provider is added, and
        // onDisabled when the last one is removed. Each event is logged with the device model.
        AppUtils.trackEvent(TVApplication.getInstance().getResources().getString(R.string.event_name_widget_add_widget),
                TVApplication.getInstance().getResources().getString(R.string.event_action_add_widget),
                TVApplication.getInstance().getResources().getString(R.string.event_category_widget_featured_news),
                Build.MODEL);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AppUtils.trackEvent(context.getResources().getString(R.string.event_name_widget_remove_widget),
                context.getResources().getString(R.string.event_action_remove_widget),
                context.getResources().getString(R.string.event_category_widget_featured_news),
                Build.MODEL);
    }
}

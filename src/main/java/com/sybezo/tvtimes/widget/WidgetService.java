/*
 * Serves the list rows of both home-screen widgets from the data that WidgetDataFetchService
 * stored last. onGetViewFactory fixes the widget kind once, from KEY_WIDGET, when the factory is
 * created. On each onDataSetChanged the factory takes the current list reference, and getCount and
 * getViewAt read only that reference. The shown rows therefore change only after the provider
 * reports a data change, even if a newer fetch has already replaced the stored list. Each row's
 * fill-in extras are merged into the click template that the provider set on the list.
 */
package com.sybezo.tvtimes.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

/**
 * Rows of the widgets' lists (KEY_WIDGET "FEATURED_NEWS" or "MY_WATCHLIST") from what
 * WidgetDataFetchService fetched last. A row's fill-in intent carries the extras that the
 * provider's item click builds its deep link from.
 */
public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Only MY_WATCHLIST gives a watchlist factory; any other value, or none, gives featured
        // news. The factory keeps the application context rather than the service.
        return new RowFactory(getApplicationContext(), "MY_WATCHLIST".equals(intent.getStringExtra("KEY_WIDGET")));
    }

    private static final class RowFactory implements RemoteViewsFactory {
        private final Context context;
        private final boolean watchlist;
        /**
         * The list holds ProgrammeItem or NewsItem, depending on watchlist, and getViewAt casts by
         * that flag. It starts empty, so the count is 0 until onDataSetChanged first runs.
         */
        private ArrayList<?> rows = new ArrayList<>();

        RowFactory(Context context, boolean watchlist) {
            this.context = context;
            this.watchlist = watchlist;
        }

        @Override
        public void onCreate() {
        }

        /**
         * Runs after onCreate and on each notifyAppWidgetViewDataChanged.
         */
        @Override
        public void onDataSetChanged() {
            ArrayList<?> fetched = watchlist ? WatchlistStore.getInstance().watchList : WidgetDataFetchService.featuredNews;
            // Before the first fetch the source is null and an empty list is used instead.
            // Otherwise rows points at the same list object the fetch stored; it is not a copy.
            rows = fetched != null ? fetched : new ArrayList<>();
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_list_item);
            Intent fillInIntent = new Intent();
            if (watchlist) {
                ProgrammeItem programme = (ProgrammeItem) rows.get(position);
                row.setTextViewText(R.id.widget_row_title, programme.getProgrammename());
                // The detail line reads day label, start time and channel, separated by ", ", with
                // day and time both derived from the ISO start time.
                row.setTextViewText(R.id.widget_row_detail, AppUtils.isoToDayLabel(programme.getStarttime()) + ", "
                        + AppUtils.isoToTimeText(programme.getStarttime()) + ", " + programme.getChanneldisplayname());
                // The programme id is the only extra a watchlist row carries for the click.
                fillInIntent.putExtra("com.sybezo.tvtimes.widget.mywatchlist.EXTRA_PROGRAMME_ID", programme.getProgramid());
            } else {
                NewsItem story = (NewsItem) rows.get(position);
                row.setTextViewText(R.id.widget_row_title, story.getHeadline());
                row.setTextViewText(R.id.widget_row_detail, story.getDateLine());
                // A news row carries three extras (template, domain and id) for the provider's
                // deep link.
                fillInIntent.putExtra("com.sybezo.tvtimes.widget.featurednews.EXTRA_NEWS_TEMPLATE", story.getTemplate());
                fillInIntent.putExtra("com.sybezo.tvtimes.widget.featurednews.EXTRA_NEWS_DOMAIN", story.getDomain());
                fillInIntent.putExtra("com.sybezo.tvtimes.widget.featurednews.EXTRA_NEWS_ID", story.getId());
            }
            // The fill-in intent is attached to the row's root view, so a tap anywhere on the row
            // sends it.
            row.setOnClickFillInIntent(R.id.widget_row, fillInIntent);
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null makes the widget host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions and hasStableIds is false, so the host does not treat a row as the
            // same item after the list changes.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}

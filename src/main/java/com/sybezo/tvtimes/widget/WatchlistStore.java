package com.sybezo.tvtimes.widget;

import com.sybezo.tvtimes.model.ProgrammeItem;

import java.util.ArrayList;

/**
 * The watchlist programmes that the widget fetched last. WidgetDataFetchService fills it, the
 * list rows and the footer read it. Null until the first fetch.
 */
public final class WatchlistStore {

    private static WatchlistStore instance;

    public ArrayList<ProgrammeItem> watchList;

    public static WatchlistStore getInstance() {
        if (instance == null) {
            instance = new WatchlistStore();
        }
        return instance;
    }
}

// Part of the feed stand-in server: every endpoint and home-feed section, one line each.
package server;

/**
 * server.add(path pattern, endpoint): the pattern must match the whole path, first match wins.
 * home.section(key, items of a language): a part of tvhomefeed.cms's languagerecommendation.
 */
final class Routes {
    static void register(FeedServer server) {
        HomeFeed home = new HomeFeed();
        server.add("/feeds/tvhomefeed\\.cms", home);
        server.add("/feeds/tvnewslistingfeed/tag-alrt(?:df)?,msid-(\\d+)\\.cms", new NewsListingFeed());

        // alerts: reminders of signed-in users, each user's watchlist, watchlist genre feeds, autocomplete
        Reminders reminders = new Reminders();
        server.add(".*/SetReminder", reminders);
        Watchlists watchlists = new Watchlists();
        server.add(".*/WatchListDetails", watchlists::details);
        server.add(".*/WatchListData", watchlists::data);
        server.add(".*/RemoveFromWatchList", watchlists::removeEndpoint);
        server.add("/feeds/tvwatchlistfeed\\.cms", watchlists::genres);
        server.add("/feeds/tvwatchlistfeedinclude/(\\d+)\\.cms", watchlists::genre);
        server.add(".*/autocomplete", watchlists::autocomplete);
    }
}

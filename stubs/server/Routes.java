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
        // Home (main screen): the recommendation sections HomeFragment shows
        home.section("nowplaying", HomeData::nowPlaying);
        home.section("topprogrammesfortoday", HomeData::popularShows);
        home.section("topphotos", HomeData::photos);
        home.section("topvideos", HomeData::videos);
        home.section("topspecials", HomeData::specials);
    }
}

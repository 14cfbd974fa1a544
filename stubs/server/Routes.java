// Part of the feed stand-in server: every endpoint and home-feed section, one line each.
package server;

/**
 * server.add(path pattern, endpoint): the pattern must match the whole path, the first match that answers wins.
 * home.section(key, items of a language): a part of tvhomefeed.cms's languagerecommendation.
 */
final class Routes {
    static void register(FeedServer server) {
        HomeFeed home = new HomeFeed();
        server.add("/feeds/tvhomefeed\\.cms", home);
        server.add("/feeds/tvnewslistingfeed/tag-alrt(?:df)?,msid-(\\d+)\\.cms", new NewsListingFeed());
        // Photos and videos (PhotoFeeds, VideoFeeds)
        server.add("/feeds/tvlistingfeed/msid-(\\d+),feedtype-sjson\\.cms", PhotoFeeds::listing);
        server.add("/feeds/tvnewslistingfeed/tag-glrtp,msid-(\\d+),[^/]*\\.cms", PhotoFeeds::section);
        server.add("/feeds/tvshowfeed\\.cms", PhotoFeeds::slideshow);
        server.add("/feeds/tvnewslistingfeed/tag-(m?vdo),msid-(\\d+),[^/]*\\.cms", VideoFeeds::listing);
        server.add("/feeds/tvshowfeed\\.cms", VideoFeeds::video);
        server.add("/videos/(\\d+)\\.mp4", VideoFeeds::file);
    }
}

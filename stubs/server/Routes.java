// Part of the feed stand-in server: every endpoint, one line each (keep the lines in path order).
package server;

final class Routes {
    static void register(FeedServer server) {
        HomeFeed home = new HomeFeed();
        server.add("/feeds/tvhomefeed\\.cms", home);
        server.add("/feeds/tvnewslistingfeed/tag-alrt(?:df)?,msid-(\\d+)\\.cms", new NewsListingFeed());
    }
}

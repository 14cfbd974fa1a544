// Part of the feed stand-in server: every endpoint and home-feed section, one line each.
package server;

/**
 * server.add(path pattern, endpoint): the pattern must match the whole path; the first match that answers wins.
 * home.section(key, items of a language): a part of tvhomefeed.cms's languagerecommendation.
 */
final class Routes {
    static void register(FeedServer server) {
        HomeFeed home = new HomeFeed();
        server.add("/feeds/tvhomefeed\\.cms", home);
        server.add("/feeds/tvnewslistingfeed/tag-alrt(?:df)?,msid-(\\d+)\\.cms", new NewsListingFeed());
        // TV listings and the channel page (ListingsData)
        server.add(".*/ChannelsByGenreAndLanguageCategorization", new ListingChannelsFeed());
        server.add(".*/ScheduleGrid", new ScheduleGridFeed());
        server.add(".*/schedule", new ChannelScheduleFeed());
        server.add(".*/channelrecommendation", new ChannelRecommendationFeed());
        server.add("/tvphotovideofeed\\.cms", new ChannelAboutFeed());
    }
}

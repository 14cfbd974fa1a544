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

        // programme page: details, episodes, related, rating, airing channels, watchlist changes, synopsis story
        ProgrammeFeeds programmes = new ProgrammeFeeds(new ProgrammeData());
        server.add("/guide/guidehost\\.svc/programmefulldetails/v2", programmes::details);
        server.add("/toi/toihost\\.svc/allprogrammeepisodedetails", programmes::episodes);
        server.add("/toi/toihost\\.svc/programmerecommendation", programmes::related);
        server.add("/UserStar/UserStarHost\\.svc/UserRating", programmes::rate);
        server.add("/app/apphost\\.svc/AiringProgrammeChannels", programmes::airingChannels);
        server.add("/app/apphost\\.svc/AddToWatchList", programmes::addToWatchlist);
        server.add("/app/apphost\\.svc/RemoveFromWatchList", programmes::removeFromWatchlist);
        server.add("/feeds/tvupdatefeed/programmeid-(\\d+),feedtype-json\\.cms", programmes::synopsisStory);
        // movie finder: top-rated movies, movie genres, channel languages, movie channels by genre and language
        server.add("/toi/toihost\\.svc/topratedprogrammeswithfiltration", MovieFeeds::topRated);
        server.add("/app/apphost\\.svc/moviegenres", MovieFeeds::genres);
        server.add("/app/apphost\\.svc/ChannelLanguageList", MovieFeeds::languages);
        server.add("/app/apphost\\.svc/moviesbygenreandlanguage", MovieFeeds::channels);
    }
}

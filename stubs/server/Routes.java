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
        // Home (main screen): the recommendation sections HomeFragment shows
        home.section("nowplaying", HomeData::nowPlaying);
        home.section("topprogrammesfortoday", HomeData::popularShows);
        home.section("topphotos", HomeData::photos);
        home.section("topvideos", HomeData::videos);
        home.section("topspecials", HomeData::specials);

        // sign-in: the SSO service and the listing service's user registration
        SsoService sso = new SsoService();
        server.add("/sso/crossdomain/signup", sso::signUp);
        server.add("/sso/crossdomain/login", sso::login);
        server.add("/sso/crossdomain/userdata", sso::userData);
        server.add("/sso/crossdomain/RequestMailChangePassword", sso::passwordMail);
        server.add("/app/apphost\\.svc/ThirdPartyUserRegistration", sso::registerListingUser);
        // News stories, specials and comments (StoryFeeds, SpecialFeeds, CommentFeeds)
        server.add("/feeds/tvshowfeed\\.cms", StoryFeeds::story);
        server.add("/feeds/tvshowfeed\\.cms", StoryFeeds::photoStory);
        server.add("/feeds/(?:listshowfeed|updatesfeed)/(\\d+)\\.cms", StoryFeeds::listicle);
        server.add("/feeds/tvspeciallistfeed\\.cms", SpecialFeeds::list);
        server.add("/feeds/tvspecialsfeed/(\\d+)\\.cms", SpecialFeeds::detail);
        CommentFeeds comments = new CommentFeeds();
        server.add("/feeds/showcomments\\.cms", comments::count);
        server.add("/feeds/tvshowcomments\\.cms", comments::list);
        server.add("/validatecomment\\.cms", comments::validate);
        server.add("/postcomment\\.cms", comments::post);
        server.add("/ratecomment_new\\.cms", comments::rate);

        // TV listings and the channel page (ListingsData), their programmes and channels flagged with the user's reminders and favourites
        Favourites favourites = new Favourites();
        Reminders reminders = new Reminders();
        UserFlags flags = new UserFlags(reminders, favourites);
        server.add(".*/ChannelsByGenreAndLanguageCategorization", new ListingChannelsFeed(favourites));
        server.add(".*/ScheduleGrid", flags.on(new ScheduleGridFeed()));
        server.add(".*/schedule", flags.on(new ChannelScheduleFeed()));
        server.add(".*/channelrecommendation", flags.on(new ChannelRecommendationFeed()));
        server.add("/tvphotovideofeed\\.cms", new ChannelAboutFeed());
        // Photos and videos (PhotoFeeds, VideoFeeds)
        server.add("/feeds/tvlistingfeed/msid-(\\d+),feedtype-sjson\\.cms", PhotoFeeds::listing);
        server.add("/feeds/tvnewslistingfeed/tag-glrtp,msid-(\\d+),[^/]*\\.cms", PhotoFeeds::section);
        server.add("/feeds/tvshowfeed\\.cms", PhotoFeeds::slideshow);
        server.add("/feeds/tvnewslistingfeed/tag-(m?vdo),msid-(\\d+),[^/]*\\.cms", VideoFeeds::listing);
        server.add("/feeds/tvshowfeed\\.cms", VideoFeeds::video);
        server.add("/videos/(\\d+)\\.mp4", VideoFeeds::file);
        // alerts: reminders of signed-in users, each user's watchlist, watchlist genre feeds, autocomplete
        server.add(".*/SetReminder", reminders);
        Watchlists watchlists = new Watchlists();
        server.add(".*/WatchListDetails", watchlists::details);
        server.add(".*/WatchListData", watchlists::data);
        server.add(".*/RemoveFromWatchList", watchlists::removeEndpoint);
        server.add("/feeds/tvwatchlistfeed\\.cms", watchlists::genres);
        server.add("/feeds/tvwatchlistfeedinclude/(\\d+)\\.cms", watchlists::genre);
        server.add(".*/autocomplete", watchlists::autocomplete);

        // search: the search feed over the other areas' data (SearchFeeds)
        server.add("/tvseachfeed\\.cms", SearchFeeds::search);
        // favourite channels: each user's favourites (Favourites, also read by ListingChannelsFeed), the channel languages' other path
        server.add(".*/SetFavouriteChannel", favourites::set);
        server.add("/tvfavouritefeed\\.cms", favourites::feed);
        server.add("/tv/tvhost\\.svc/ChannelLanguageList", MovieFeeds::languages);
        // programme page: details, episodes, about, related, rating, airing channels, watchlist additions (to the alerts' Watchlists), synopsis story
        ProgrammeFeeds programmes = new ProgrammeFeeds(new ProgrammeData(), watchlists);
        server.add("/guide/guidehost\\.svc/programmefulldetails/v2", flags.on(programmes::details));
        server.add("/toi/toihost\\.svc/allprogrammeepisodedetails", flags.on(programmes::episodes));
        server.add("/toi/toihost\\.svc/programmerecommendation", programmes::related);
        server.add("/tvphotovideofeed\\.cms", programmes::about);
        server.add("/UserStar/UserStarHost\\.svc/UserRating", programmes::rate);
        server.add("/app/apphost\\.svc/AiringProgrammeChannels", programmes::airingChannels);
        server.add("/app/apphost\\.svc/AddToWatchList", programmes::addToWatchlist);
        server.add("/feeds/tvupdatefeed/programmeid-(\\d+),feedtype-json\\.cms", programmes::synopsisStory);
        // movie finder: top-rated movies, movie genres, channel languages (also the listings' filter), movie channels by genre and language
        server.add("/toi/toihost\\.svc/topratedprogrammeswithfiltration", flags.on(MovieFeeds::topRated));
        server.add("/app/apphost\\.svc/moviegenres", MovieFeeds::genres);
        server.add("/app/apphost\\.svc/ChannelLanguageList", MovieFeeds::languages);
        server.add("/app/apphost\\.svc/moviesbygenreandlanguage", MovieFeeds::channels);
    }
}

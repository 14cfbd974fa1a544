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

        // search: the search feed over the other areas' data (SearchFeeds)
        server.add("/tvseachfeed\\.cms", SearchFeeds::search);
    }
}

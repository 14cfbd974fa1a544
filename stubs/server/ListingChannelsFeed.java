// Part of the feed stand-in server: the listing service's channels of a genre and languages (ChannelsByGenreAndLanguageCategorization).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * {"channelsbygenreandlanguage": {"channel": [...]}}; genrename and languagename (comma list) may be "all";
 * genrename "favorites" gives the user's favourites. Each channel is flagged with the user's favourite.
 */
class ListingChannelsFeed implements Endpoint {
    private final Favourites favourites;

    ListingChannelsFeed(Favourites favourites) {
        this.favourites = favourites;
    }

    @Override
    public Object answer(Request request) {
        String genre = request.param("genrename", "all");
        boolean favouritesOnly = "favorites".equalsIgnoreCase(genre);
        List<Map<String, Object>> channels = new ArrayList<>();
        for (String[] channel : ListingsData.channels(favouritesOnly ? "all" : genre, request.param("languagename", "all"))) {
            Map<String, Object> json = favourites.channel(request.param("userid", ""), channel);
            if (!favouritesOnly || "1".equals(json.get("ischannelfavorite"))) {
                channels.add(json);
            }
        }
        return Collections.singletonMap("channelsbygenreandlanguage", Collections.singletonMap("channel", channels));
    }
}

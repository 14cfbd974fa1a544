// Part of the feed stand-in server: each user's favourite channels (of ListingsData) and the services that read and change them.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Holds the ids of each user's favourite channels (seeded from FAVOURITES). */
final class Favourites {
    /** The favourites the stand-in holds at start: {user id, channel id}. */
    static final String[][] FAVOURITES = {{"70001", "101"}, {"70001", "104"}};

    private final Map<String, Set<String>> users = new HashMap<>();

    Favourites() {
        for (String[] favourite : FAVOURITES) {
            of(favourite[0]).add(favourite[1]);
        }
    }

    private synchronized Set<String> of(String user) {
        return users.computeIfAbsent(user, u -> new LinkedHashSet<>());
    }

    synchronized boolean has(String user, String channelId) {
        return of(user).contains(channelId);
    }

    /** The channel as the listing service writes it, flagged for the user. */
    synchronized Map<String, Object> channel(String user, String[] channel) {
        Map<String, Object> json = ListingsData.channelJson(channel);
        json.put("ischannelfavorite", has(user, channel[0]) ? "1" : "0");
        return json;
    }

    /** SetFavouriteChannel?userid=&channelid=&isfavourite=1|0: a ResponseItem; no user or an unknown channel: 404. */
    synchronized Object set(Request request) {
        String user = request.param("userid", "");
        String[] channel = ListingsData.channel(request.param("channelid", ""));
        if (user.isEmpty() || channel == null) {
            return null;
        }
        boolean favourite = "1".equals(request.param("isfavourite"));
        if (favourite) {
            of(user).add(channel[0]);
        } else {
            of(user).remove(channel[0]);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("message", channel[2] + (favourite ? " is a favourite" : " is no longer a favourite"));
        response.put("responsestatus", "true");
        return Collections.singletonMap("response", response);
    }

    /** tvfavouritefeed.cms?userid=: FavouriteItems, per genre (lower-case key) one list of its channels. */
    Object feed(Request request) {
        String user = request.param("userid", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String genre : ListingsData.GENRES) {
            List<Map<String, Object>> channels = new ArrayList<>();
            for (String[] channel : ListingsData.channels(genre, "all")) {
                channels.add(channel(user, channel));
            }
            answer.put(genre.toLowerCase(Locale.ENGLISH), Collections.singletonList(channels));
        }
        return answer;
    }
}

// Part of the feed stand-in server: the listing service's channelrecommendation (a channel's now/next, more shows, similar channels).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * For channelid: nownextchannel.programmes (the programme on now, then the next ones), moreshows.moreshow (what
 * comes next on the other channels of its genre), similarchannels.similarchannel (those channels).
 */
class ChannelRecommendationFeed implements Endpoint {
    static final int UPCOMING = 5;

    @Override
    public Object answer(Request request) {
        String[] channel = ListingsData.channel(request.param("channelid", ""));
        if (channel == null) {
            return null;
        }
        String now = ListingsData.now();
        List<Map<String, Object>> upcoming = ListingsData.programmes(channel, now, ListingsData.END);
        upcoming = new ArrayList<>(upcoming.subList(0, Math.min(UPCOMING, upcoming.size())));
        for (Map<String, Object> programme : upcoming) {
            programme.put("playingstatus", programme == upcoming.get(0) ? "now" : "next");
        }
        List<Map<String, Object>> moreShows = new ArrayList<>();
        List<Map<String, Object>> similar = new ArrayList<>();
        for (String[] other : ListingsData.channels(channel[3], "all")) {
            if (other != channel) {
                similar.add(ListingsData.channelJson(other));
                moreShows.addAll(ListingsData.programmes(other, now, ListingsData.END).subList(1, 3));
            }
        }
        Map<String, Object> recommendation = new LinkedHashMap<>();
        recommendation.put("nownextchannel", Collections.singletonMap("programmes", upcoming));
        recommendation.put("moreshows", Collections.singletonMap("moreshow", moreShows));
        recommendation.put("similarchannels", Collections.singletonMap("similarchannel", similar));
        recommendation.put("programmesubgenrelist", Collections.singletonMap("programmesubgenres", channel[3]));
        return Collections.singletonMap("channelrecommendation", recommendation);
    }
}

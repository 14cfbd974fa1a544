// Part of the feed stand-in server: the listing service's channels of a genre and languages (ChannelsByGenreAndLanguageCategorization).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** {"channelsbygenreandlanguage": {"channel": [...]}}; genrename and languagename (comma list) may be "all". */
class ListingChannelsFeed implements Endpoint {
    @Override
    public Object answer(Request request) {
        List<Map<String, Object>> channels = new ArrayList<>();
        for (String[] channel : ListingsData.channels(request.param("genrename", "all"), request.param("languagename", "all"))) {
            channels.add(ListingsData.channelJson(channel));
        }
        return Collections.singletonMap("channelsbygenreandlanguage", Collections.singletonMap("channel", channels));
    }
}

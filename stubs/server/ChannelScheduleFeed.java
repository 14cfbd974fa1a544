// Part of the feed stand-in server: the listing guide's schedule of one channel in a time window.
package server;

import java.util.Collections;
import java.util.Map;

/** {"Schedule": {"channel": [channel with "programme": [...]]}} for channelname (name or display name), fromdatetime, todatetime. */
class ChannelScheduleFeed implements Endpoint {
    @Override
    public Object answer(Request request) {
        String[] channel = ListingsData.channel(request.param("channelname", ""));
        if (channel == null) {
            return null;
        }
        Map<String, Object> json = ListingsData.channelJson(channel);
        json.put("programme", ListingsData.programmes(channel, request.param("fromdatetime", ""), request.param("todatetime", "")));
        return Collections.singletonMap("Schedule", Collections.singletonMap("channel", Collections.singletonList(json)));
    }
}

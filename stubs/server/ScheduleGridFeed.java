// Part of the feed stand-in server: the listing guide's ScheduleGrid (the programmes of the listed channels in a time window).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** {"ScheduleGrid": {"channel": [channel with "programme": [...]]}} for channellist (names, in that order), fromdatetime, todatetime. */
class ScheduleGridFeed implements Endpoint {
    @Override
    public Object answer(Request request) {
        String from = request.param("fromdatetime", "");
        String to = request.param("todatetime", "");
        List<Map<String, Object>> channels = new ArrayList<>();
        for (String name : request.param("channellist", "").split(",")) {
            String[] channel = ListingsData.channel(name);
            if (channel != null) {
                Map<String, Object> json = ListingsData.channelJson(channel);
                json.put("programme", ListingsData.programmes(channel, from, to));
                channels.add(json);
            }
        }
        return Collections.singletonMap("ScheduleGrid", Collections.singletonMap("channel", channels));
    }
}

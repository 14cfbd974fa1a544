// Part of the feed stand-in server: the reminders of signed-in users (SetReminder).
package server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** SetReminder: userid, channelid, programmeid, starttime, isreminder (1 sets, else removes); answers a ResponseItem. */
class Reminders implements Endpoint {
    private final Map<String, Set<String>> reminders = new HashMap<>();

    synchronized boolean has(String userId, Object channelId, Object programmeId, Object startTime) {
        return reminders.getOrDefault(userId, new HashSet<>()).contains(key(channelId, programmeId, startTime));
    }

    private static String key(Object channelId, Object programmeId, Object startTime) {
        return channelId + "|" + programmeId + "|" + startTime;
    }

    @Override
    public synchronized Object answer(Request request) {
        String userId = request.param("userid", "");
        if (userId.isEmpty()) {
            return null;
        }
        Set<String> set = reminders.computeIfAbsent(userId, k -> new HashSet<>());
        String key = key(request.param("channelid", ""), request.param("programmeid", ""), request.param("starttime", ""));
        if ("1".equals(request.param("isreminder"))) {
            set.add(key);
            return Watchlists.response("Reminder set");
        }
        set.remove(key);
        return Watchlists.response("Reminder removed");
    }
}

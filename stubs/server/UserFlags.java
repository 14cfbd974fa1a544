// Part of the feed stand-in server: the listing feeds' per-user flags (isreminder, ischannelfavorite).
package server;

import java.util.Map;

/**
 * Wraps a listing feed: in its answer every "isreminder" follows the request user's reminders (of the
 * programme it belongs to, at its start time) and every "ischannelfavorite" the user's favourites.
 */
final class UserFlags {
    private final Reminders reminders;
    private final Favourites favourites;

    UserFlags(Reminders reminders, Favourites favourites) {
        this.reminders = reminders;
        this.favourites = favourites;
    }

    Endpoint on(Endpoint feed) {
        return request -> {
            Object answer = feed.answer(request);
            mark(answer, request.param("userid", ""), null);
            return answer;
        };
    }

    @SuppressWarnings("unchecked")
    private void mark(Object node, String user, Map<String, Object> programme) {
        if (node instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) node;
            if (map.containsKey("programmeid")) {
                programme = map;
            }
            if (map.containsKey("isreminder") && programme != null) {
                boolean set = reminders.has(user, programme.get("channelid"), programme.get("programmeid"), map.get("starttime"));
                map.put("isreminder", set ? "1" : "0");
            }
            if (map.containsKey("ischannelfavorite")) {
                map.put("ischannelfavorite", favourites.has(user, String.valueOf(map.get("channelid"))) ? "1" : "0");
            }
            for (Object value : map.values()) {
                mark(value, user, programme);
            }
        } else if (node instanceof Iterable) {
            for (Object item : (Iterable<?>) node) {
                mark(item, user, programme);
            }
        }
    }
}

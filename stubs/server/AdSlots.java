// Part of the feed stand-in server: the ad slots that a listing page carries between its stories.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AdSlots {
    /** The TV News listings (msid 52LLL) carry an ad slot after every second story of a page; the others none. */
    static List<Map<String, Object>> between(String msid, List<Map<String, Object>> stories) {
        if (!msid.startsWith("52")) {
            return stories;
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = 0; i < stories.size(); i++) {
            page.add(stories.get(i));
            if (i % 2 == 1) {
                Map<String, Object> slot = new LinkedHashMap<>();
                String after = (String) stories.get(i).get("id");
                slot.put("id", "3" + after);
                slot.put("tn", "newslistdAd");
                slot.put("pos", "news-" + after);
                page.add(slot);
            }
        }
        return page;
    }
}

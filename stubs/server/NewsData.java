// Part of the feed stand-in server: its news stories, a few per listing msid (one language's section).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class NewsData {
    /** Listing msid, language, section. */
    static final String[][] SECTIONS = {
            {"2147001", "english", "Featured"},
            {"2147002", "english", "TV News"},
            {"2147003", "english", "Trade News"},
            {"2147011", "hindi", "Featured"},
            {"2147012", "hindi", "TV News"},
            {"2147013", "hindi", "Trade News"},
            {"2147021", "tamil", "Featured"},
            {"2147022", "tamil", "TV News"},
            {"2147023", "tamil", "Trade News"},
    };

    static final String[] TOPICS = {
            "Season finale draws a record audience",
            "New quiz show announces its host",
            "Drama series renewed for a third season",
            "Behind the scenes of the dance contest",
            "Talk show moves to a prime-time slot",
            "Award night honours the year's best shows",
            "Cooking contest returns with new judges",
    };

    /** The msid's stories, newest first (NewsItem keys), or null when the msid is unknown. */
    static List<Map<String, Object>> stories(String msid) {
        for (String[] section : SECTIONS) {
            if (section[0].equals(msid)) {
                String language = Character.toUpperCase(section[1].charAt(0)) + section[1].substring(1);
                SimpleDateFormat dateLine = new SimpleDateFormat("MMM d, yyyy, hh.mm a", Locale.US);
                List<Map<String, Object>> stories = new ArrayList<>();
                for (int i = 0; i < TOPICS.length; i++) {
                    String id = msid + (10 + i);
                    Map<String, Object> story = new LinkedHashMap<>();
                    story.put("id", id);
                    story.put("tn", "news");
                    story.put("hl", language + " " + section[2] + ": " + TOPICS[i]);
                    story.put("syn", TOPICS[i] + ", as the " + language + " " + section[2] + " desk reports.");
                    story.put("dl", dateLine.format(new Date(System.currentTimeMillis() - i * 3600000L)));
                    story.put("sec", section[2]);
                    story.put("imageid", id);
                    story.put("wu", "http://news.example/articleshow/" + id + ".cms");
                    stories.add(story);
                }
                return stories;
            }
        }
        return null;
    }
}

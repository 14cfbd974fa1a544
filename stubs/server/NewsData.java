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
    /** The listing msids of res/values/arrays.xml: 5SLLL, S the section (1 to 3), LLL the language (from 1). */
    static final String[] SECTIONS = {"Featured", "TV News", "Trade News"};
    static final String[] LANGUAGES = {"English", "Hindi", "Tamil", "Telugu", "Bengali"};

    static final String[] TOPICS = {
            "Season finale draws a record audience",
            "New quiz show announces its host",
            "Drama series renewed for a third season",
            "Behind the scenes of the dance contest",
            "Talk show moves to a prime-time slot",
            "Award night honours the year's best shows",
            "Cooking contest returns with new judges",
    };

    /** The templates of the Trade News stories from the fourth on (the others are plain news stories). */
    static final String[] TEMPLATES = {"listicle", "updates", "photostory", "html"};

    /** The msid's stories, newest first (NewsItem keys), or null when the msid is unknown. */
    static List<Map<String, Object>> stories(String msid) {
        int number = msid.length() == 5 ? Integer.parseInt(msid) : 0;
        int section = number / 1000 - 51;
        int language = number % 1000 - 1;
        if (section < 0 || section >= SECTIONS.length || language < 0 || language >= LANGUAGES.length) {
            return null;
        }
        String desk = LANGUAGES[language] + " " + SECTIONS[section];
        SimpleDateFormat dateLine = new SimpleDateFormat("MMM d, yyyy, hh.mm a", Locale.US);
        List<Map<String, Object>> stories = new ArrayList<>();
        for (int i = 0; i < TOPICS.length; i++) {
            String id = msid + (10 + i);
            Map<String, Object> story = new LinkedHashMap<>();
            story.put("id", id);
            story.put("tn", section == 2 && i >= 3 ? TEMPLATES[i - 3] : "news");
            story.put("dm", "t");
            story.put("hl", desk + ": " + TOPICS[i]);
            story.put("syn", TOPICS[i] + ", as the " + desk + " desk reports.");
            story.put("dl", dateLine.format(new Date(System.currentTimeMillis() - i * 3600000L)));
            story.put("sec", SECTIONS[section]);
            story.put("imageid", id);
            story.put("wu", "http://news.example/articleshow/" + id + ".cms");
            stories.add(story);
        }
        return stories;
    }
}

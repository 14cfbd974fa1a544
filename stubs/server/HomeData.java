// Part of the feed stand-in server: the home feed's recommendation sections, per language of NewsData.LANGUAGES.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each language has its own shows ("Hindi Quiz Night"), galleries, videos and specials; ids carry the
 * language's number (from 1) so that two languages never share one. Unknown language: no section.
 */
final class HomeData {
    static final String[] SHOWS = {"Quiz Night", "Family Ties", "Star Kitchen", "Dance Floor"};
    static final String[] CHANNELS = {"Vista TV", "Rang TV"};
    static final String[] GALLERIES = {"Red carpet looks", "On the sets"};
    static final String[] VIDEOS = {"Season trailer", "Host interview"};
    static final String[] SPECIALS = {"Shows to watch this week", "The year in television"};

    private static int language(String name) {
        for (int i = 0; i < NewsData.LANGUAGES.length; i++) {
            if (NewsData.LANGUAGES[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Shows airing now (started this hour), then the rest of today's: first and last two of SHOWS. */
    static Object nowPlaying(String name) {
        return programmes(name, 0, 0);
    }

    static Object popularShows(String name) {
        return programmes(name, 2, 2);
    }

    private static Object programmes(String name, int first, int hoursAhead) {
        int language = language(name);
        if (language < 0) {
            return null;
        }
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.MINUTE, 0);
        start.add(Calendar.HOUR_OF_DAY, hoursAhead);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = first; i < first + 2; i++) {
            String id = "6" + (language + 1) + "0" + i;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("programmeid", id);
            item.put("programmename", NewsData.LANGUAGES[language] + " " + SHOWS[i]);
            item.put("channelid", "7" + (language + 1) + "0" + (i % 2));
            item.put("channeldisplayname", CHANNELS[i % 2]);
            item.put("languagename", NewsData.LANGUAGES[language]);
            item.put("starttime", key.format(start.getTime()));
            start.add(Calendar.HOUR_OF_DAY, 1);
            item.put("endtime", key.format(start.getTime()));
            item.put("imagefilepath", "http://images.example/programme/" + id + ".jpg");
            item.put("isreminder", "0");
            items.add(item);
        }
        return items;
    }

    static Object photos(String name) {
        return items(name, "8", GALLERIES, "photo");
    }

    static Object videos(String name) {
        Object videos = items(name, "9", VIDEOS, "video");
        return videos == null ? null : Collections.singletonMap("video", videos);
    }

    static Object specials(String name) {
        int language = language(name);
        if (language < 0) {
            return null;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < SPECIALS.length; i++) {
            String id = "5" + (language + 1) + "0" + i;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("title", NewsData.LANGUAGES[language] + " special: " + SPECIALS[i]);
            item.put("image", "http://images.example/special/" + id + ".jpg");
            items.add(item);
        }
        return items;
    }

    private static Object items(String name, String prefix, String[] titles, String template) {
        int language = language(name);
        if (language < 0) {
            return null;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            String id = prefix + (language + 1) + "0" + i;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("tn", template);
            item.put("hl", NewsData.LANGUAGES[language] + " " + template + "s: " + titles[i]);
            item.put("h1", item.get("hl"));
            item.put("imageid", id);
            if (template.equals("photo")) {
                item.put("imagecount", String.valueOf(4 + i));
            }
            items.add(item);
        }
        return items;
    }
}

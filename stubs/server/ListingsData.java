// Part of the feed stand-in server: its TV listings, a few channels in two genres and two languages, two days of programmes.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Times are yyyyMMddHHmm in the JVM's zone, as the app writes them; day 0 is today, day 1 tomorrow. */
final class ListingsData {
    /** id, name, display name, genre, language */
    static final String[][] CHANNELS = {
            {"101", "Starlight", "Starlight TV", "Entertainment", "English"},
            {"102", "Rangmanch", "Rangmanch TV", "Entertainment", "Hindi"},
            {"103", "Chuckles", "Chuckles", "Entertainment", "English"},
            {"104", "Arena", "Arena Sports", "Sports", "English"},
            {"105", "Khel", "Khel Live", "Sports", "Hindi"},
    };
    static final String[] GENRES = {"Entertainment", "Sports"};
    static final String[][] SHOWS = {
            {"Family Ties", "Kitchen Stars", "The Quiz Hour", "Dance Floor", "Late Night Laughs", "City Detectives"},
            {"Match Day", "Cricket Tonight", "Goal Rush", "Tennis Weekly", "Race Replay", "Sports Desk"},
    };
    static final int DAYS = 2;
    static final int SLOT_MINUTES = 120;
    /** A time after every programme. */
    static final String END = "999912312359";

    static List<String[]> channels(String genre, String languages) {
        List<String> wanted = Arrays.asList(languages.toLowerCase().split(","));
        List<String[]> found = new ArrayList<>();
        for (String[] channel : CHANNELS) {
            if (("all".equalsIgnoreCase(genre) || channel[3].equalsIgnoreCase(genre))
                    && (wanted.contains("all") || wanted.contains(channel[4].toLowerCase()))) {
                found.add(channel);
            }
        }
        return found;
    }

    /** The channel with this id, name or display name (any case), or null. */
    static String[] channel(String key) {
        for (String[] channel : CHANNELS) {
            if (channel[0].equals(key) || channel[1].equalsIgnoreCase(key) || channel[2].equalsIgnoreCase(key)) {
                return channel;
            }
        }
        return null;
    }

    static Map<String, Object> channelJson(String[] channel) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("channelid", channel[0]);
        json.put("channelname", channel[1]);
        json.put("channeldisplayname", channel[2]);
        json.put("genrename", channel[3]);
        json.put("languagename", channel[4]);
        json.put("ischannelfavorite", "0");
        return json;
    }

    /** The channel's programmes that overlap [from, to). */
    static List<Map<String, Object>> programmes(String[] channel, String from, String to) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> programme : programmes(channel)) {
            if (((String) programme.get("endtime")).compareTo(from) > 0 && ((String) programme.get("starttime")).compareTo(to) < 0) {
                found.add(programme);
            }
        }
        return found;
    }

    /** Every programme of the channel, in time order: its day, a slot of the day, a show of its genre. */
    static List<Map<String, Object>> programmes(String[] channel) {
        String[] shows = SHOWS[Arrays.asList(GENRES).indexOf(channel[3])];
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        SimpleDateFormat weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        List<Map<String, Object>> programmes = new ArrayList<>();
        for (int day = 0; day < DAYS; day++) {
            Calendar time = dayStart(day);
            String dayName = weekday.format(time.getTime());
            for (int slot = 0; slot < 24 * 60 / SLOT_MINUTES; slot++) {
                String show = shows[(slot + Integer.parseInt(channel[0])) % shows.length];
                Map<String, Object> programme = new LinkedHashMap<>();
                programme.put("programmeid", channel[0] + day + (slot < 10 ? "0" : "") + slot);
                programme.put("programmename", show + " (" + dayName + ")");
                programme.put("starttime", key.format(time.getTime()));
                time.add(Calendar.MINUTE, SLOT_MINUTES);
                programme.put("endtime", key.format(time.getTime()));
                programme.put("duration", SLOT_MINUTES);
                programme.put("genrename", channel[3]);
                programme.put("languagename", channel[4]);
                programme.put("channelid", channel[0]);
                programme.put("channelname", channel[1]);
                programme.put("channeldisplayname", channel[2]);
                programme.put("ischannelfavorite", "0");
                programme.put("isreminder", "0");
                programme.put("episodenumber", String.valueOf(day + 1));
                programme.put("episodedescription", show + " on " + channel[2] + ", " + dayName + "'s episode.");
                programmes.add(programme);
            }
        }
        return programmes;
    }

    static Calendar dayStart(int day) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        time.add(Calendar.DAY_OF_MONTH, day);
        return time;
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    private ListingsData() {
    }
}

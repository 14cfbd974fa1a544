// Part of the feed stand-in server: the programmes of the listings (ListingsData) and the movie channels' films, with each user's ratings.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every airing is a programme of its own id, as in the listings: the listing channels' shows, and the movie
 * channels' films, back to back in three-hour slots from midnight, each day one slot further on. Airings of one
 * show (its name without the listings' "(weekday)") are its episodes. One instance per server: ratings (user id →
 * programme id → rating) start empty; watchlists are kept by Watchlists.
 */
final class ProgrammeData {
    /** id, name, display name, genre, language (as ListingsData.CHANNELS) */
    static final String[][] MOVIE_CHANNELS = {
            {"201", "CINEMAONE", "Cinema One", "Movies", "English"},
            {"202", "REELMAX", "Reel Max", "Movies", "English"},
            {"203", "FILMI", "Filmi", "Movies", "Hindi"},
            {"204", "CHITRAPAT", "Chitrapat", "Movies", "Hindi"},
    };
    /** Per movie channel its three films: title, genre. */
    static final String[][][] FILMS = {
            {{"Steel Horizon", "Action"}, {"Quiet Harbour", "Drama"}, {"Night Pursuit", "Action"}},
            {{"The Last Signal", "Action"}, {"Letters Home", "Drama"}, {"Summer Rain", "Drama"}},
            {{"Veer", "Action"}, {"Rishte", "Drama"}, {"Toofan", "Action"}},
            {{"Sapne", "Drama"}, {"Jaanbaaz", "Action"}, {"Ghar Wapsi", "Drama"}},
    };
    static final String[] MOVIE_GENRES = {"Action", "Drama"};
    static final int MOVIE_DAYS = 7;
    /** The subgenres of the listings' shows (ListingsData.SHOWS). */
    static final String[][] SUBGENRES = {
            {"Family Ties", "Drama"}, {"Kitchen Stars", "Cooking"}, {"The Quiz Hour", "Game Show"}, {"Dance Floor", "Dance"},
            {"Late Night Laughs", "Comedy"}, {"City Detectives", "Crime"}, {"Match Day", "Football"}, {"Cricket Tonight", "Cricket"},
            {"Goal Rush", "Football"}, {"Tennis Weekly", "Tennis"}, {"Race Replay", "Motorsport"}, {"Sports Desk", "Sports News"},
    };
    static final String[] PEOPLE = {"Asha Menon", "Rohan Kapoor", "Kabir Sen", "Mira Das", "Sunita Rao", "Vikram Joshi", "Neel Batra"};

    private final Map<String, Map<String, Double>> ratings = new HashMap<>();

    /** Every airing (ProgrammeItem keys; films add their subgenre), by start time. */
    static List<Map<String, Object>> airings() {
        List<Map<String, Object>> airings = new ArrayList<>();
        for (String[] channel : ListingsData.CHANNELS) {
            airings.addAll(ListingsData.programmes(channel));
        }
        airings.addAll(films());
        airings.sort((a, b) -> ((String) a.get("starttime")).compareTo((String) b.get("starttime")));
        return airings;
    }

    static List<Map<String, Object>> films() {
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        List<Map<String, Object>> films = new ArrayList<>();
        for (int c = 0; c < MOVIE_CHANNELS.length; c++) {
            String[] channel = MOVIE_CHANNELS[c];
            for (int day = 0; day < MOVIE_DAYS; day++) {
                Calendar time = ListingsData.dayStart(day);
                for (int slot = 0; slot < 8; slot++) {
                    String[] film = FILMS[c][(slot + day) % 3];
                    Map<String, Object> airing = ListingsData.channelJson(channel);
                    airing.put("programmeid", channel[0] + day + "0" + slot);
                    airing.put("programmename", film[0]);
                    airing.put("subgenre", film[1]);
                    airing.put("starttime", key.format(time.getTime()));
                    time.add(Calendar.HOUR_OF_DAY, 3);
                    airing.put("endtime", key.format(time.getTime()));
                    airing.put("isreminder", "0");
                    films.add(airing);
                }
            }
        }
        return films;
    }

    /** The airing of this programme id, or null. */
    static Map<String, Object> airing(String programmeId) {
        for (Map<String, Object> airing : airings()) {
            if (airing.get("programmeid").equals(programmeId)) {
                return airing;
            }
        }
        return null;
    }

    /** The first airing of each show and film (its programme for search). */
    static List<Map<String, Object>> shows() {
        List<String> seen = new ArrayList<>();
        List<Map<String, Object>> shows = new ArrayList<>();
        for (Map<String, Object> airing : airings()) {
            if (!seen.contains(show(airing))) {
                seen.add(show(airing));
                shows.add(airing);
            }
        }
        return shows;
    }

    /** The show an airing belongs to: its name without the listings' "(weekday)". */
    static String show(Map<String, Object> airing) {
        return ((String) airing.get("programmename")).replaceAll(" \\(\\w+\\)$", "");
    }

    /** The airings of the show that have not ended, by start time; all of them when every one has. */
    static List<Map<String, Object>> episodes(Map<String, Object> of) {
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> upcoming = new ArrayList<>();
        for (Map<String, Object> airing : airings()) {
            if (show(airing).equals(show(of)) && airing.get("genrename").equals(of.get("genrename"))) {
                all.add(airing);
                if (((String) airing.get("endtime")).compareTo(ListingsData.now()) > 0) {
                    upcoming.add(airing);
                }
            }
        }
        return upcoming.isEmpty() ? all : upcoming;
    }

    /** A film's genre, a show's subgenre (its genre when SUBGENRES has none). */
    static String subgenre(Map<String, Object> airing) {
        for (String[] show : SUBGENRES) {
            if (show[0].equals(show(airing))) {
                return show[1];
            }
        }
        return (String) airing.getOrDefault("subgenre", airing.get("genrename"));
    }

    static String synopsis(Map<String, Object> airing) {
        return String.format("%s airs on %s in %s.", show(airing), airing.get("channeldisplayname"), airing.get("languagename"));
    }

    /** Two actors and a director ("Dir: " first) of the show, picked from PEOPLE by its name. */
    static String[] cast(Map<String, Object> airing) {
        int seed = Math.abs(show(airing).hashCode());
        return new String[]{PEOPLE[seed % PEOPLE.length], PEOPLE[(seed + 1) % PEOPLE.length], "Dir: " + PEOPLE[(seed + 3) % PEOPLE.length]};
    }

    synchronized void rate(String user, String programmeId, double rating) {
        ratings.computeIfAbsent(user, u -> new HashMap<>()).put(programmeId, rating);
    }

    /** The user's rating ("4.0"), or "0.0" when none. */
    synchronized String userRating(String user, String programmeId) {
        Double rating = ratings.getOrDefault(user, new HashMap<>()).get(programmeId);
        return rating == null ? "0.0" : String.valueOf(rating);
    }

    /** The mean of the users' ratings of the programme ("3.5"), or "3.0" when nobody rated it. */
    synchronized String averageRating(String programmeId) {
        double sum = 0;
        int count = 0;
        for (Map<String, Double> byUser : ratings.values()) {
            if (byUser.containsKey(programmeId)) {
                sum += byUser.get(programmeId);
                count++;
            }
        }
        return count == 0 ? "3.0" : String.format(Locale.ENGLISH, "%.1f", sum / count);
    }

    /** A listings programme on a watchlist, as the watchlist services (Watchlists) list it: the show's name and genre. */
    static Map<String, Object> watchlistProgramme(String programmeId) {
        Map<String, Object> airing = airing(programmeId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("programid", programmeId);
        item.put("programmename", show(airing));
        item.put("subgenre", subgenre(airing));
        return item;
    }

    /** The show's airings on the channel that have not started, with start and end times in the given format. */
    static List<Map<String, Object>> watchlistAirings(String programmeId, String channelId, String timeFormat) {
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        SimpleDateFormat format = new SimpleDateFormat(timeFormat, Locale.ENGLISH);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> episode : episodes(airing(programmeId))) {
            if (episode.get("channelid").equals(channelId) && ((String) episode.get("starttime")).compareTo(ListingsData.now()) > 0) {
                Map<String, Object> item = watchlistProgramme(programmeId);
                item.put("channelid", channelId);
                item.put("channelname", episode.get("channelname"));
                item.put("channeldisplayname", episode.get("channeldisplayname"));
                try {
                    item.put("starttime", format.format(key.parse((String) episode.get("starttime"))));
                    item.put("endtime", format.format(key.parse((String) episode.get("endtime"))));
                } catch (ParseException e) {
                    throw new IllegalStateException(e);
                }
                found.add(item);
            }
        }
        return found;
    }
}

// Part of the feed stand-in server: programmes and movies with their airings from today on, and each user's ratings and watchlist.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Shows air daily at fixed times on their channels; each movie channel airs its three films back to back in
 * three-hour slots from midnight, one slot further on each day. Times are yyyyMMddHHmm in the JVM's zone.
 * One instance per server: ratings and watchlists (user id → programme id → channel ids) start empty.
 */
final class ProgrammeData {
    static final int DAYS = 7;

    static final class Channel {
        final String id, name, language, genre;

        Channel(String id, String name, String language, String genre) {
            this.id = id;
            this.name = name;
            this.language = language;
            this.genre = genre;
        }
    }

    static final class Programme {
        final String id, name, genre, subgenre, language, synopsis, rating;
        final String[] cast;
        /** Show: "channel id@HH:mm" per daily airing. Movie: empty (see MOVIES). */
        final String[] slots;

        Programme(String id, String name, String genre, String subgenre, String language, String rating,
                  String synopsis, String[] cast, String... slots) {
            this.id = id;
            this.name = name;
            this.genre = genre;
            this.subgenre = subgenre;
            this.language = language;
            this.rating = rating;
            this.synopsis = synopsis;
            this.cast = cast;
            this.slots = slots;
        }

        boolean isMovie() {
            return slots.length == 0;
        }
    }

    static final class Airing {
        final Programme programme;
        final Channel channel;
        final String start, end;
        final int episode;

        Airing(Programme programme, Channel channel, Calendar start, int minutes, int episode) {
            this.programme = programme;
            this.channel = channel;
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
            this.start = format.format(start.getTime());
            start.add(Calendar.MINUTE, minutes);
            this.end = format.format(start.getTime());
            this.episode = episode;
        }
    }

    static final Channel[] CHANNELS = {
            new Channel("101", "Vista TV", "English", "Entertainment"),
            new Channel("102", "Rang TV", "Hindi", "Entertainment"),
            new Channel("201", "Cinema One", "English", "Movies"),
            new Channel("202", "Reel Max", "English", "Movies"),
            new Channel("203", "Filmi", "Hindi", "Movies"),
            new Channel("204", "Chitrapat", "Hindi", "Movies"),
    };

    static final Programme[] SHOWS = {
            new Programme("3001", "Kitchen Duel", "Entertainment", "Reality", "English", "3.5",
                    "Two home cooks face off each night with one secret ingredient.",
                    new String[]{"Asha Menon", "Rohan Kapoor", "Dir: Neel Batra"}, "101@20:00", "102@11:00"),
            new Programme("3002", "Talent Street", "Entertainment", "Reality", "English", "3.0",
                    "Street performers from across the country compete for a stage of their own.",
                    new String[]{"Kabir Sen", "Dir: Mira Das"}, "101@18:00"),
            new Programme("3003", "Ghar Ki Baat", "Entertainment", "Drama", "Hindi", "4.0",
                    "Three generations of one family share a house and its secrets.",
                    new String[]{"Sunita Rao", "Vikram Joshi", "Dir: Anil Mehra"}, "102@21:00", "101@14:00"),
    };

    /** Per movie channel (CHANNELS[2..5]) its three films; a film is a Programme without slots. */
    static final Programme[][] MOVIES = {
            {movie("4011", "Steel Horizon", "Action", "English"), movie("4012", "Quiet Harbour", "Drama", "English"),
                    movie("4013", "Night Pursuit", "Action", "English")},
            {movie("4021", "The Last Signal", "Action", "English"), movie("4022", "Letters Home", "Drama", "English"),
                    movie("4023", "Summer Rain", "Drama", "English")},
            {movie("4031", "Veer", "Action", "Hindi"), movie("4032", "Rishte", "Drama", "Hindi"),
                    movie("4033", "Toofan", "Action", "Hindi")},
            {movie("4041", "Sapne", "Drama", "Hindi"), movie("4042", "Jaanbaaz", "Action", "Hindi"),
                    movie("4043", "Ghar Wapsi", "Drama", "Hindi")},
    };

    static final String[] MOVIE_GENRES = {"Action", "Drama"};
    static final String[] LANGUAGES = {"English", "Hindi"};

    private final Map<String, Map<String, Double>> ratings = new HashMap<>();
    private final Map<String, Map<String, Set<String>>> watchlists = new HashMap<>();

    private static Programme movie(String id, String name, String subgenre, String language) {
        return new Programme(id, name, "Movies", subgenre, language, "3.5",
                name + " is a " + language + " " + subgenre.toLowerCase(Locale.ENGLISH) + " film.",
                new String[]{"Dir: " + name.split(" ")[0] + " Films"});
    }

    static Channel channel(String id) {
        for (Channel channel : CHANNELS) {
            if (channel.id.equals(id)) {
                return channel;
            }
        }
        return null;
    }

    static Programme programme(String id) {
        for (Programme show : SHOWS) {
            if (show.id.equals(id)) {
                return show;
            }
        }
        for (Programme[] films : MOVIES) {
            for (Programme film : films) {
                if (film.id.equals(id)) {
                    return film;
                }
            }
        }
        return null;
    }

    /** Every airing from today's midnight for DAYS days, by start time. */
    static List<Airing> airings() {
        List<Airing> airings = new ArrayList<>();
        for (int day = 0; day < DAYS; day++) {
            for (Programme show : SHOWS) {
                for (String slot : show.slots) {
                    String[] parts = slot.split("[@:]");
                    Calendar start = midnight(day);
                    start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[1]));
                    start.set(Calendar.MINUTE, Integer.parseInt(parts[2]));
                    airings.add(new Airing(show, channel(parts[0]), start, 60, 100 + day));
                }
            }
            for (int c = 0; c < MOVIES.length; c++) {
                for (int slot = 0; slot < 8; slot++) {
                    Calendar start = midnight(day);
                    start.set(Calendar.HOUR_OF_DAY, slot * 3);
                    airings.add(new Airing(MOVIES[c][(slot + day) % 3], CHANNELS[2 + c], start, 180, 0));
                }
            }
        }
        airings.sort((a, b) -> a.start.compareTo(b.start));
        return airings;
    }

    static List<Airing> airings(Programme programme) {
        List<Airing> airings = new ArrayList<>();
        for (Airing airing : airings()) {
            if (airing.programme == programme) {
                airings.add(airing);
            }
        }
        return airings;
    }

    private static Calendar midnight(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, day);
        return calendar;
    }

    synchronized void rate(String user, String programmeId, double rating) {
        ratings.computeIfAbsent(user, u -> new HashMap<>()).put(programmeId, rating);
    }

    /** The user's rating ("4.0"), or "0.0" when none. */
    synchronized String userRating(String user, String programmeId) {
        Double rating = ratings.getOrDefault(user, new HashMap<>()).get(programmeId);
        return rating == null ? "0.0" : String.valueOf(rating);
    }

    /** The mean of the users' ratings, or the programme's own rating when nobody rated it. */
    synchronized String averageRating(Programme programme) {
        double sum = 0;
        int count = 0;
        for (Map<String, Double> byUser : ratings.values()) {
            Double rating = byUser.get(programme.id);
            if (rating != null) {
                sum += rating;
                count++;
            }
        }
        return count == 0 ? programme.rating : String.format(Locale.ENGLISH, "%.1f", sum / count);
    }

    synchronized void addToWatchlist(String user, String programmeId, List<String> channelIds) {
        watchlists.computeIfAbsent(user, u -> new LinkedHashMap<>())
                .computeIfAbsent(programmeId, p -> new LinkedHashSet<>()).addAll(channelIds);
    }

    synchronized void removeFromWatchlist(String user, String programmeId, String channelId) {
        Map<String, Set<String>> watchlist = watchlists.get(user);
        if (watchlist != null && watchlist.containsKey(programmeId)) {
            watchlist.get(programmeId).remove(channelId);
            if (watchlist.get(programmeId).isEmpty()) {
                watchlist.remove(programmeId);
            }
        }
    }

    /** The user's watchlist: programme id → the channel ids it is watched on, in the order added. */
    synchronized Map<String, Set<String>> watchlist(String user) {
        return new LinkedHashMap<>(watchlists.getOrDefault(user, new LinkedHashMap<>()));
    }
}

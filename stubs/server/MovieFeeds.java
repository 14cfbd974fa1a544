// Part of the feed stand-in server: the movie finder's services (top-rated movies with filtration, movie genres, channel languages, movie channels by genre and language).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.ProgrammeFeeds.map;

/** The films of ProgrammeData's movie channels; an empty filter parameter matches everything. */
final class MovieFeeds {

    /**
     * topratedprogrammeswithfiltration: the movies airing between fromdatetime and todatetime on channels of the
     * languagelist (comma-separated), of the subgenrename, on the channelname, by start time; pages of the context's
     * pagesize, pageno from 1 (a page past the end gives 404).
     */
    static Object topRated(Request request) {
        List<String> languages = list(request.param("languagelist", ""));
        List<Object> movies = new ArrayList<>();
        for (Map<String, Object> film : films(request)) {
            if ((languages.isEmpty() || languages.contains(film.get("languagename")))
                    && matches(request.param("subgenrename", ""), film.get("subgenre"))
                    && matches(request.param("channelname", ""), film.get("channeldisplayname"))) {
                Map<String, Object> movie = new LinkedHashMap<>(film);
                movie.put("ChannelID", film.get("channelid"));
                movie.put("ChannelName", film.get("channeldisplayname"));
                movie.put("m2esubcategoryname", film.get("subgenre"));
                movie.put("genre", film.get("genrename"));
                movies.add(movie);
            }
        }
        Matcher pageSize = Pattern.compile("pagesize=(\\d+)").matcher(request.param("context", ""));
        int size = pageSize.find() ? Integer.parseInt(pageSize.group(1)) : movies.size();
        int page = request.intParam("pageno", 1);
        if (page > 1 && (page - 1) * size >= movies.size()) {
            return null;
        }
        List<Object> onPage = movies.subList(Math.min((page - 1) * size, movies.size()), Math.min(page * size, movies.size()));
        return map("moviechannels", map("moviechannel", onPage));
    }

    /** moviegenres: {"moviegenres": {"moviegenre": [{"subgenrename"}]}}. */
    static Object genres(Request request) {
        List<Object> genres = new ArrayList<>();
        for (String genre : ProgrammeData.MOVIE_GENRES) {
            genres.add(map("subgenrename", genre));
        }
        return map("moviegenres", map("moviegenre", genres));
    }

    /** ChannelLanguageList (also the listings' filter): {"channellanguagelist": {"languages": [{"languagename"}]}}, the channels' languages. */
    static Object languages(Request request) {
        Set<String> names = new LinkedHashSet<>();
        for (String[] channel : ListingsData.CHANNELS) {
            names.add(channel[4]);
        }
        for (String[] channel : ProgrammeData.MOVIE_CHANNELS) {
            names.add(channel[4]);
        }
        List<Object> languages = new ArrayList<>();
        for (String language : names) {
            languages.add(map("languagename", language));
        }
        return map("channellanguagelist", map("languages", languages));
    }

    /** moviesbygenreandlanguage: per language of the languagelist, per genre, the channels airing such movies between the dates. */
    static Object channels(Request request) {
        Map<String, Map<String, Set<String>>> byLanguage = new LinkedHashMap<>();
        List<String> languages = list(request.param("languagelist", ""));
        for (Map<String, Object> film : films(request)) {
            if (languages.isEmpty() || languages.contains(film.get("languagename"))) {
                byLanguage.computeIfAbsent((String) film.get("languagename"), l -> new LinkedHashMap<>())
                        .computeIfAbsent((String) film.get("subgenre"), g -> new LinkedHashSet<>()).add((String) film.get("channeldisplayname"));
            }
        }
        List<Object> entries = new ArrayList<>();
        for (Map.Entry<String, Map<String, Set<String>>> language : byLanguage.entrySet()) {
            List<Object> genres = new ArrayList<>();
            for (Map.Entry<String, Set<String>> genre : language.getValue().entrySet()) {
                genres.add(map("genreName", genre.getKey(), "channellist", map("channelname", new ArrayList<>(genre.getValue()))));
            }
            entries.add(map("@lg", language.getKey(), "genresandchannels", map("genre", genres)));
        }
        return map("languagesandgenresandchannels", map("language", entries));
    }

    /** The films airing between fromdatetime and todatetime (yyyyMMddHHmm; open where absent), by start time. */
    private static List<Map<String, Object>> films(Request request) {
        String from = request.param("fromdatetime", "0");
        String to = request.param("todatetime", "9");
        List<Map<String, Object>> films = new ArrayList<>();
        for (Map<String, Object> film : ProgrammeData.films()) {
            if (((String) film.get("starttime")).compareTo(to) <= 0 && ((String) film.get("endtime")).compareTo(from) > 0) {
                films.add(film);
            }
        }
        films.sort((a, b) -> ((String) a.get("starttime")).compareTo((String) b.get("starttime")));
        return films;
    }

    private static boolean matches(String wanted, Object value) {
        return wanted.isEmpty() || wanted.equalsIgnoreCase((String) value);
    }

    private static List<String> list(String commaSeparated) {
        return commaSeparated.isEmpty() ? new ArrayList<>() : Arrays.asList(commaSeparated.split(","));
    }
}

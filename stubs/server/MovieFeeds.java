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

/** Movies are the films of ProgrammeData.MOVIES; an empty filter parameter matches everything. */
final class MovieFeeds {

    /**
     * topratedprogrammeswithfiltration: the movies airing between fromdatetime and todatetime on channels of the
     * languagelist (comma-separated), of the subgenrename, on the channelname, by start time; pages of the context's
     * pagesize, pageno from 1 (a page past the end gives 404).
     */
    static Object topRated(Request request) {
        List<String> languages = list(request.param("languagelist", ""));
        List<Object> movies = new ArrayList<>();
        for (ProgrammeData.Airing airing : airings(request)) {
            if ((languages.isEmpty() || languages.contains(airing.channel.language))
                    && matches(request.param("subgenrename", ""), airing.programme.subgenre)
                    && matches(request.param("channelname", ""), airing.channel.name)) {
                Map<String, Object> movie = ProgrammeFeeds.item(airing);
                movie.put("ChannelID", airing.channel.id);
                movie.put("ChannelName", airing.channel.name);
                movie.put("m2esubcategoryname", airing.programme.subgenre);
                movie.put("genre", airing.programme.genre);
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

    /** ChannelLanguageList: {"channellanguagelist": {"languages": [{"languagename"}]}}. */
    static Object languages(Request request) {
        List<Object> languages = new ArrayList<>();
        for (String language : ProgrammeData.LANGUAGES) {
            languages.add(map("languagename", language));
        }
        return map("channellanguagelist", map("languages", languages));
    }

    /** moviesbygenreandlanguage: per language of the languagelist, per genre, the channels airing such movies between the dates. */
    static Object channels(Request request) {
        Map<String, Map<String, Set<String>>> byLanguage = new LinkedHashMap<>();
        List<String> languages = list(request.param("languagelist", ""));
        for (ProgrammeData.Airing airing : airings(request)) {
            if (languages.isEmpty() || languages.contains(airing.channel.language)) {
                byLanguage.computeIfAbsent(airing.channel.language, l -> new LinkedHashMap<>())
                        .computeIfAbsent(airing.programme.subgenre, g -> new LinkedHashSet<>()).add(airing.channel.name);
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

    /** The movie airings that overlap fromdatetime..todatetime (yyyyMMddHHmm; open where absent). */
    private static List<ProgrammeData.Airing> airings(Request request) {
        String from = request.param("fromdatetime", "0");
        String to = request.param("todatetime", "9");
        List<ProgrammeData.Airing> airings = new ArrayList<>();
        for (ProgrammeData.Airing airing : ProgrammeData.airings()) {
            if (airing.programme.isMovie() && airing.start.compareTo(to) <= 0 && airing.end.compareTo(from) > 0) {
                airings.add(airing);
            }
        }
        return airings;
    }

    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || wanted.equalsIgnoreCase(value);
    }

    private static List<String> list(String commaSeparated) {
        return commaSeparated.isEmpty() ? new ArrayList<>() : Arrays.asList(commaSeparated.split(","));
    }
}

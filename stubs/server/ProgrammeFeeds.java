// Part of the feed stand-in server: the programme page's services (details, episodes, about, related, rating, airing channels, watchlist additions (kept by Watchlists), synopsis story).
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Each answer is keyed as the app's model reads it; an unknown programme (or a change without a user) gives 404. */
final class ProgrammeFeeds {
    private final ProgrammeData data;
    private final Watchlists watchlists;

    ProgrammeFeeds(ProgrammeData data, Watchlists watchlists) {
        this.data = data;
        this.watchlists = watchlists;
    }

    /** programmefulldetails/v2: {"programmefulldetails": {programmedetails, nextschedule, castandcrew}} for programmeid, userid. */
    Object details(Request request) {
        Map<String, Object> airing = ProgrammeData.airing(request.param("programmeid", ""));
        if (airing == null) {
            return null;
        }
        String id = (String) airing.get("programmeid");
        String user = request.param("userid", "");
        Map<String, Object> details = new LinkedHashMap<>(airing);
        details.put("subgenre", ProgrammeData.subgenre(airing));
        details.put("synopsis", ProgrammeData.synopsis(airing));
        details.put("timestring", timeText((String) airing.get("starttime")));
        details.put("avguserrating", data.averageRating(id));
        details.put("userrating", data.userRating(user, id));
        details.put("iswatchlist", watched(user, id).isEmpty() ? "0" : "1");
        List<Object> actors = new ArrayList<>();
        List<Object> directors = new ArrayList<>();
        for (String name : ProgrammeData.cast(airing)) {
            Map<String, Object> cast = map("castid", String.valueOf(Math.abs(name.hashCode())), "castname", name.replace("Dir: ", ""));
            (name.startsWith("Dir: ") ? directors : actors).add(cast);
        }
        Map<String, Object> full = new LinkedHashMap<>();
        full.put("programmedetails", details);
        full.put("nextschedule", map("schedule", ProgrammeData.episodes(airing)));
        full.put("castandcrew", map("actors", map("actor", actors), "directors", map("director", directors)));
        return map("programmefulldetails", full);
    }

    /** allprogrammeepisodedetails: {"episodedetails": {"channel": [per channel: its airings of the show, each with its schedule]}}. */
    Object episodes(Request request) {
        Map<String, Object> airing = ProgrammeData.airing(request.param("programmeid", ""));
        if (airing == null) {
            return null;
        }
        Map<Object, Map<String, Object>> channels = new LinkedHashMap<>();
        for (Map<String, Object> episode : ProgrammeData.episodes(airing)) {
            Map<String, Object> channel = channels.computeIfAbsent(episode.get("channelid"), id -> map(
                    "channelid", id, "channelname", episode.get("channelname"), "channeldisplayname", episode.get("channeldisplayname"),
                    "programmes", map("programme", new ArrayList<>())));
            Map<String, Object> programme = new LinkedHashMap<>(episode);
            programme.put("schedulewithreminders", map("schedulewithreminder", Collections.singletonList(map("isoriginal", "1",
                    "starttime", episode.get("starttime"), "endtime", episode.get("endtime"), "isreminder", "0", "reminderid", ""))));
            ((List<Object>) ((Map<?, ?>) channel.get("programmes")).get("programme")).add(programme);
        }
        return map("episodedetails", map("channel", new ArrayList<>(channels.values())));
    }

    /** programmerecommendation: {"programmerecommendation": {"othersimilarprogrammes": [the next airing of each other show of the genre]}}. */
    Object related(Request request) {
        Map<String, Object> airing = ProgrammeData.airing(request.param("programmeid", ""));
        if (airing == null) {
            return null;
        }
        List<String> seen = new ArrayList<>(Collections.singletonList(ProgrammeData.show(airing)));
        List<Object> similar = new ArrayList<>();
        for (Map<String, Object> other : ProgrammeData.airings()) {
            if (other.get("genrename").equals(airing.get("genrename")) && !seen.contains(ProgrammeData.show(other))
                    && ((String) other.get("endtime")).compareTo(ListingsData.now()) > 0) {
                seen.add(ProgrammeData.show(other));
                similar.add(other);
            }
        }
        return map("programmerecommendation", map("othersimilarprogrammes", similar));
    }

    /** UserStar UserRating: stores the user's rating (typeid, rating). */
    Object rate(Request request) {
        String user = request.param("userid", "");
        if (user.isEmpty() || ProgrammeData.airing(request.param("typeid", "")) == null) {
            return null;
        }
        data.rate(user, request.param("typeid"), Double.parseDouble(request.param("rating", "0")));
        return response("Rating saved");
    }

    /** AiringProgrammeChannels: {"programmechannels": {"programmechannel": [the show's channels, isaddedtowatchlist for the user]}}. */
    Object airingChannels(Request request) {
        Map<String, Object> airing = ProgrammeData.airing(request.param("programmeid", ""));
        if (airing == null) {
            return null;
        }
        List<String> watched = watched(request.param("userid", ""), (String) airing.get("programmeid"));
        Map<Object, Object> channels = new LinkedHashMap<>();
        for (Map<String, Object> episode : ProgrammeData.episodes(airing)) {
            channels.putIfAbsent(episode.get("channelid"), map("channelid", episode.get("channelid"),
                    "channelname", episode.get("channelname"), "channeldisplayname", episode.get("channeldisplayname"),
                    "isaddedtowatchlist", watched.contains(episode.get("channelid")) ? "1" : "0"));
        }
        return map("programmechannels", map("programmechannel", new ArrayList<>(channels.values())));
    }

    /** AddToWatchList: programmeid (of the listings or of the watchlist genre feeds), channelids (comma-separated). */
    Object addToWatchlist(Request request) {
        String user = request.param("userid", "");
        String programmeId = request.param("programmeid", "");
        if (user.isEmpty() || (ProgrammeData.airing(programmeId) == null && WatchlistData.programme(programmeId) == null)) {
            return null;
        }
        for (String channelId : request.param("channelids", "").split(",")) {
            watchlists.add(user, programmeId, channelId);
        }
        return response("Added to watchlist");
    }

    /** The channel ids the user watches the programme on. */
    private List<String> watched(String user, String programmeId) {
        List<String> channels = new ArrayList<>();
        for (String[] entry : watchlists.of(user)) {
            if (entry[0].equals(programmeId)) {
                channels.add(entry[1]);
            }
        }
        return channels;
    }

    /** tvupdatefeed/programmeid-N: the programme's synopsis as a NewsItem. */
    Object synopsisStory(Request request) {
        Map<String, Object> airing = ProgrammeData.airing(request.group(1));
        if (airing == null) {
            return null;
        }
        String id = "6" + airing.get("programmeid");
        return map("id", id, "tn", "news", "hl", ProgrammeData.show(airing) + ": the story so far",
                "syn", ProgrammeData.synopsis(airing), "sec", airing.get("genrename"), "wu", "http://news.example/articleshow/" + id + ".cms");
    }

    /** tvphotovideofeed.cms?programmeid= (the about tab): AboutDataItem {"articles", "photos", "videos"} on the show. */
    Object about(Request request) {
        Map<String, Object> airing = ProgrammeData.airing(request.param("programmeid", ""));
        if (airing == null) {
            return null;
        }
        String show = ProgrammeData.show(airing);
        String id = (String) airing.get("programmeid");
        return map("articles", Collections.singletonList(map("id", "7" + id + "1", "tn", "news", "hl", show + ": meet the cast")),
                "photos", Collections.singletonList(map("id", "7" + id + "2", "tn", "news", "hl", show + ": on the set")),
                "videos", Collections.singletonList(map("id", "7" + id + "3", "tn", "news", "hl", show + ": the trailer")));
    }

    private static Map<String, Object> response(String message) {
        return map("response", map("responsestatus", "true", "message", message));
    }

    /** "08:00 PM" of a yyyyMMddHHmm time. */
    private static String timeText(String time) {
        try {
            return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH).parse(time));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A map of the key, value pairs in order. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}

// Part of the feed stand-in server: the programme page's services (details, episodes, related, rating, airing channels, watchlist changes, synopsis story).
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Each answer is keyed as the app's model reads it; an unknown programme (or a change without a user) gives 404. */
final class ProgrammeFeeds {
    private final ProgrammeData data;

    ProgrammeFeeds(ProgrammeData data) {
        this.data = data;
    }

    /** programmefulldetails/v2: {"programmefulldetails": {programmedetails, nextschedule, castandcrew}}. */
    Object details(Request request) {
        ProgrammeData.Programme programme = ProgrammeData.programme(request.param("programmeid", ""));
        if (programme == null) {
            return null;
        }
        String user = request.param("userid", "");
        List<ProgrammeData.Airing> airings = upcoming(programme);
        List<Object> schedule = new ArrayList<>();
        for (ProgrammeData.Airing airing : airings) {
            schedule.add(item(airing));
        }
        Map<String, Object> details = item(airings.get(0));
        details.put("synopsis", programme.synopsis);
        details.put("timestring", timeText(airings.get(0).start));
        details.put("avguserrating", data.averageRating(programme));
        details.put("userrating", data.userRating(user, programme.id));
        details.put("iswatchlist", data.watchlist(user).containsKey(programme.id) ? "1" : "0");
        List<Object> actors = new ArrayList<>();
        List<Object> directors = new ArrayList<>();
        for (String name : programme.cast) {
            Map<String, Object> cast = new LinkedHashMap<>();
            cast.put("castid", String.valueOf(Math.abs(name.hashCode())));
            cast.put("castname", name.replace("Dir: ", ""));
            (name.startsWith("Dir: ") ? directors : actors).add(cast);
        }
        Map<String, Object> full = new LinkedHashMap<>();
        full.put("programmedetails", details);
        full.put("nextschedule", map("schedule", schedule));
        full.put("castandcrew", map("actors", map("actor", actors), "directors", map("director", directors)));
        return map("programmefulldetails", full);
    }

    /** allprogrammeepisodedetails: {"episodedetails": {"channel": [per channel: its airings, one programme each]}}. */
    Object episodes(Request request) {
        ProgrammeData.Programme programme = ProgrammeData.programme(request.param("programmeid", ""));
        if (programme == null) {
            return null;
        }
        Map<String, Map<String, Object>> channels = new LinkedHashMap<>();
        for (ProgrammeData.Airing airing : upcoming(programme)) {
            Map<String, Object> channel = channels.computeIfAbsent(airing.channel.id, id -> {
                Map<String, Object> entry = channelItem(airing.channel);
                entry.put("programmes", map("programme", new ArrayList<>()));
                return entry;
            });
            Map<String, Object> episode = item(airing);
            episode.put("schedulewithreminders", map("schedulewithreminder", Arrays.asList(
                    map("isoriginal", "1", "starttime", airing.start, "endtime", airing.end, "isreminder", "0", "reminderid", ""))));
            ((List<Object>) ((Map<String, Object>) channel.get("programmes")).get("programme")).add(episode);
        }
        return map("episodedetails", map("channel", new ArrayList<>(channels.values())));
    }

    /** programmerecommendation: {"programmerecommendation": {"othersimilarprogrammes": [the next airing of each other programme of the genre]}}. */
    Object related(Request request) {
        ProgrammeData.Programme programme = ProgrammeData.programme(request.param("programmeid", ""));
        if (programme == null) {
            return null;
        }
        List<Object> similar = new ArrayList<>();
        List<ProgrammeData.Programme> seen = new ArrayList<>(Arrays.asList(programme));
        for (ProgrammeData.Airing airing : ProgrammeData.airings()) {
            if (!seen.contains(airing.programme) && airing.programme.genre.equals(programme.genre)
                    && airing.end.compareTo(now()) > 0) {
                seen.add(airing.programme);
                similar.add(item(airing));
            }
        }
        return map("programmerecommendation", map("othersimilarprogrammes", similar));
    }

    /** UserStar UserRating: stores the user's rating (typename=program, typeid, rating). */
    Object rate(Request request) {
        String user = request.param("userid", "");
        if (user.isEmpty() || ProgrammeData.programme(request.param("typeid", "")) == null) {
            return null;
        }
        data.rate(user, request.param("typeid"), Double.parseDouble(request.param("rating", "0")));
        return response("Rating saved");
    }

    /** AiringProgrammeChannels: {"programmechannels": {"programmechannel": [channels with the user's isaddedtowatchlist]}}. */
    Object airingChannels(Request request) {
        ProgrammeData.Programme programme = ProgrammeData.programme(request.param("programmeid", ""));
        if (programme == null) {
            return null;
        }
        Set<String> watched = data.watchlist(request.param("userid", "")).get(programme.id);
        Map<String, Object> channels = new LinkedHashMap<>();
        for (ProgrammeData.Airing airing : upcoming(programme)) {
            Map<String, Object> channel = channelItem(airing.channel);
            channel.put("isaddedtowatchlist", watched != null && watched.contains(airing.channel.id) ? "1" : "0");
            channels.putIfAbsent(airing.channel.id, channel);
        }
        return map("programmechannels", map("programmechannel", new ArrayList<>(channels.values())));
    }

    /** AddToWatchList: programmeid, channelids (comma-separated). */
    Object addToWatchlist(Request request) {
        String user = request.param("userid", "");
        if (user.isEmpty() || ProgrammeData.programme(request.param("programmeid", "")) == null) {
            return null;
        }
        data.addToWatchlist(user, request.param("programmeid"), Arrays.asList(request.param("channelids", "").split(",")));
        return response("Added to watchlist");
    }

    /** RemoveFromWatchList: programmeid, channelid. */
    Object removeFromWatchlist(Request request) {
        String user = request.param("userid", "");
        if (user.isEmpty()) {
            return null;
        }
        data.removeFromWatchlist(user, request.param("programmeid", ""), request.param("channelid", ""));
        return response("Removed from watchlist");
    }

    /** tvupdatefeed/programmeid-N: the show's synopsis as a NewsItem; movies have none. */
    Object synopsisStory(Request request) {
        ProgrammeData.Programme programme = ProgrammeData.programme(request.group(1));
        if (programme == null || programme.isMovie()) {
            return null;
        }
        return map("id", "6" + programme.id, "tn", "news", "hl", programme.name + ": the story so far",
                "syn", programme.synopsis, "sec", programme.genre, "wu", "http://news.example/articleshow/6" + programme.id + ".cms");
    }

    /** The programme's airings that have not ended, first the next one; all of them when every one has. */
    private static List<ProgrammeData.Airing> upcoming(ProgrammeData.Programme programme) {
        List<ProgrammeData.Airing> all = ProgrammeData.airings(programme);
        List<ProgrammeData.Airing> upcoming = new ArrayList<>();
        for (ProgrammeData.Airing airing : all) {
            if (airing.end.compareTo(now()) > 0) {
                upcoming.add(airing);
            }
        }
        return upcoming.isEmpty() ? all : upcoming;
    }

    /** An airing as a ProgrammeItem (also a MovieChannelItem's keys). */
    static Map<String, Object> item(ProgrammeData.Airing airing) {
        ProgrammeData.Programme programme = airing.programme;
        Map<String, Object> item = channelItem(airing.channel);
        item.put("programmeid", programme.id);
        item.put("programmename", programme.name);
        item.put("genrename", programme.genre);
        item.put("subgenre", programme.subgenre);
        item.put("languagename", programme.language);
        item.put("starttime", airing.start);
        item.put("endtime", airing.end);
        item.put("isreminder", "0");
        if (airing.episode > 0) {
            item.put("isepisodic", "1");
            item.put("episodenumber", String.valueOf(airing.episode));
            item.put("episodedescription", programme.name + ", episode " + airing.episode + ": " + programme.synopsis);
        }
        return item;
    }

    private static Map<String, Object> channelItem(ProgrammeData.Channel channel) {
        return map("channelid", channel.id, "channelname", channel.name, "channeldisplayname", channel.name);
    }

    private static Map<String, Object> response(String message) {
        return map("response", map("responsestatus", "true", "message", message));
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH).format(new Date());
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

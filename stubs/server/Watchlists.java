// Part of the feed stand-in server: each user's watchlist and the services that read and change it, the
// watchlist genre feeds and the programme/channel autocomplete.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Holds {programme id, channel id} entries per user id (seeded from WatchlistData.WATCHLISTS). */
class Watchlists {
    private static final int GENRE_PAGE = 1;
    private final Map<String, List<String[]>> lists = new HashMap<>();

    Watchlists() {
        for (String[] entry : WatchlistData.WATCHLISTS) {
            add(entry[0], entry[1], entry[2]);
        }
    }

    List<String[]> of(String userId) {
        List<String[]> list = lists.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(userId, list);
        }
        return list;
    }

    /** Adds the programme on the channel to the user's watchlist (once). */
    void add(String userId, String programmeId, String channelId) {
        remove(userId, programmeId, channelId);
        of(userId).add(new String[]{programmeId, channelId});
    }

    void remove(String userId, String programmeId, String channelId) {
        of(userId).removeIf(e -> e[0].equals(programmeId) && e[1].equals(channelId));
    }

    /** WatchListDetails: the upcoming airings of the user's watchlist, by start time; pagesize (in context) and pageno. */
    Object details(Request request) {
        final List<Map<String, Object>> airings = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String[] entry : of(request.param("userid", ""))) {
            String[] programme = WatchlistData.programme(entry[0]);
            if (programme == null) { // a listings programme, added on its programme page
                airings.addAll(ProgrammeData.watchlistAirings(entry[0], entry[1], "yyyy-MM-dd'T'HH:mm:ss'+05:30'"));
                continue;
            }
            for (Date start : WatchlistData.airings(programme)) {
                if (start.getTime() > now) {
                    Map<String, Object> item = programmeItem(programme);
                    item.put("channelid", entry[1]);
                    item.put("channeldisplayname", WatchlistData.channel(programme)[1]);
                    item.put("starttime", WatchlistData.format(start, true));
                    item.put("endtime", WatchlistData.format(new Date(start.getTime() + 1800000L), true));
                    airings.add(item);
                }
            }
        }
        airings.sort((a, b) -> ((String) a.get("starttime")).compareTo((String) b.get("starttime")));
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("watchlistdetail", page(request, airings, 20));
        return wrap("watchlistdetails", details);
    }

    /** WatchListData: the user's watchlist programmes, each with its channels and their next airing (yyyyMMddHHmm); pagesize (in context) and pageno. */
    Object data(Request request) {
        Map<String, Map<String, Object>> programmes = new LinkedHashMap<>();
        for (String[] entry : of(request.param("userid", ""))) {
            String[] programme = WatchlistData.programme(entry[0]);
            Map<String, Object> item = programmes.get(entry[0]);
            if (item == null) {
                item = programme == null ? ProgrammeData.watchlistProgramme(entry[0]) : programmeItem(programme);
                item.put("channellist", wrap("channels", new ArrayList<>()));
                programmes.put(entry[0], item);
            }
            @SuppressWarnings("unchecked")
            List<Object> channels = (List<Object>) ((Map<String, Object>) item.get("channellist")).get("channels");
            if (programme == null) { // a listings programme: the channel with its next airing
                channels.addAll(ProgrammeData.watchlistAirings(entry[0], entry[1], "yyyyMMddHHmm").stream().limit(1).collect(Collectors.toList()));
                continue;
            }
            Date next = null;
            for (Date start : WatchlistData.airings(programme)) {
                if (next == null && start.getTime() > System.currentTimeMillis()) {
                    next = start;
                }
            }
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("channelid", entry[1]);
            channel.put("channelname", WatchlistData.channel(programme)[1]);
            channel.put("channeldisplayname", WatchlistData.channel(programme)[1]);
            channel.put("starttime", WatchlistData.format(next, false));
            channel.put("endtime", WatchlistData.format(new Date(next.getTime() + 1800000L), false));
            channels.add(channel);
        }
        return wrap("watchlistdata", wrap("programme", page(request, new ArrayList<>(programmes.values()), 100)));
    }

    /** RemoveFromWatchList: userid, programmeid, channelid. */
    Object removeEndpoint(Request request) {
        remove(request.param("userid", ""), request.param("programmeid", ""), request.param("channelid", ""));
        return response("Removed from watchlist");
    }

    /** tvwatchlistfeed.cms: per genre key, one list of programmes (popular: the first of each genre). */
    Object genres(Request request) {
        String[] keys = {"popular", "entertainment", "lifestyle", "kids", "sports", "music", "news", "documentry", "religious"};
        Map<String, Object> answer = new LinkedHashMap<>();
        for (int genre = 0; genre < keys.length; genre++) {
            answer.put(keys[genre], Arrays.asList(genreItems(genre)));
        }
        return answer;
    }

    /** tvwatchlistfeedinclude/<msid>.cms: one genre (msid 56001 + index of programme_genres_msid), curpg. */
    Object genre(Request request) {
        List<Map<String, Object>> items = genreItems(Integer.parseInt(request.group(1)) - 56001);
        int pages = Math.max(1, (items.size() + GENRE_PAGE - 1) / GENRE_PAGE);
        int page = Math.max(1, Math.min(request.intParam("curpg", 1), pages));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("pg", PhotoFeeds.pg(items.size(), pages, page, GENRE_PAGE));
        answer.put("item", items.subList((page - 1) * GENRE_PAGE, Math.min(items.size(), page * GENRE_PAGE)));
        return answer;
    }

    /** autocomplete: programmes and channels (of ListingsData, as the favourites list them) whose name holds autocompleteword (any case), at most noofrecords. */
    Object autocomplete(Request request) {
        String word = request.param("autocompleteword", "").toLowerCase();
        List<Map<String, Object>> docs = new ArrayList<>();
        for (String[] programme : WatchlistData.PROGRAMMES) {
            if (programme[1].toLowerCase().contains(word)) {
                docs.add(doc(programme[0], programme[1], "Programme", programme[4]));
            }
        }
        for (String[] channel : ListingsData.CHANNELS) {
            if (channel[2].toLowerCase().contains(word)) {
                docs.add(doc(channel[0], channel[2], "Channel", channel[3]));
            }
        }
        docs = docs.subList(0, Math.min(docs.size(), request.intParam("noofrecords", 50)));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("numFound", docs.size());
        response.put("start", 0);
        response.put("docs", docs);
        return wrap("response", response);
    }

    private static List<Map<String, Object>> genreItems(int genre) {
        List<Map<String, Object>> items = new ArrayList<>();
        String last = "";
        for (String[] programme : WatchlistData.PROGRAMMES) {
            if (genre == 0 ? !programme[2].equals(last) : programme[2].equals(String.valueOf(genre))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", programme[0]);
                item.put("h1", programme[1]);
                item.put("imageid", programme[0]);
                item.put("ProgramName", programme[1]);
                item.put("ProgramId", programme[0]);
                item.put("ChannelName", WatchlistData.channel(programme)[1]);
                item.put("ChannelId", WatchlistData.channel(programme)[0]);
                items.add(item);
            }
            last = programme[2];
        }
        return items;
    }

    private static Map<String, Object> programmeItem(String[] programme) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("programid", programme[0]);
        item.put("programmename", programme[1]);
        item.put("imagefilepath", WatchlistData.image(programme[0]));
        item.put("subgenre", programme[4]);
        return item;
    }

    static Map<String, Object> doc(String id, String name, String category, String genre) {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("id", category.toLowerCase() + "-" + id);
        doc.put("autoprompt", name);
        doc.put("categoryid", id);
        doc.put("category", category);
        doc.put("genre", genre);
        return doc;
    }

    /** A ResponseItem: {"response": {"message", "responsestatus": "true"}}. */
    static Object response(String message) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("message", message);
        response.put("responsestatus", "true");
        return wrap("response", response);
    }

    static Map<String, Object> wrap(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    /** The page pageno (from 1) of pagesize (in context) items. */
    static <T> List<T> page(Request request, List<T> items, int defaultSize) {
        int size = Math.max(1, contextInt(request, "pagesize", defaultSize));
        int from = Math.min(items.size(), (Math.max(1, request.intParam("pageno", 1)) - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    /** A name=value of the services' context parameter (name=value pairs split by ';'). */
    static int contextInt(Request request, String name, int fallback) {
        for (String pair : request.param("context", "").split(";")) {
            if (pair.startsWith(name + "=")) {
                try {
                    return Integer.parseInt(pair.substring(name.length() + 1));
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }
}

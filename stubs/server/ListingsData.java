// Part of the feed stand-in server: the TV listings, made from the programme data (ProgrammeData): its channels, in two genres and two languages, and their airings.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Times are yyyyMMddHHmm in the JVM's zone, as the app writes them. */
final class ListingsData {
    /** A time after every airing. */
    static final String END = "999912312359";

    static List<ProgrammeData.Channel> channels(String genre, String languages) {
        List<String> wanted = Arrays.asList(languages.toLowerCase(Locale.ENGLISH).split(","));
        List<ProgrammeData.Channel> found = new ArrayList<>();
        for (ProgrammeData.Channel channel : ProgrammeData.CHANNELS) {
            if (("all".equalsIgnoreCase(genre) || channel.genre.equalsIgnoreCase(genre))
                    && (wanted.contains("all") || wanted.contains(channel.language.toLowerCase(Locale.ENGLISH)))) {
                found.add(channel);
            }
        }
        return found;
    }

    /** The channel with this id or name (any case), or null. */
    static ProgrammeData.Channel channel(String key) {
        for (ProgrammeData.Channel channel : ProgrammeData.CHANNELS) {
            if (channel.id.equals(key) || channel.name.equalsIgnoreCase(key)) {
                return channel;
            }
        }
        return null;
    }

    static Map<String, Object> channelJson(ProgrammeData.Channel channel) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("channelid", channel.id);
        json.put("channelname", channel.name);
        json.put("channeldisplayname", channel.name);
        json.put("genrename", channel.genre);
        json.put("languagename", channel.language);
        json.put("ischannelfavorite", "0");
        return json;
    }

    /** The channel's airings that overlap [from, to), in time order, as programme items. */
    static List<Map<String, Object>> programmes(ProgrammeData.Channel channel, String from, String to) {
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        List<Map<String, Object>> found = new ArrayList<>();
        for (ProgrammeData.Airing airing : ProgrammeData.airings()) {
            if (airing.channel == channel && airing.end.compareTo(from) > 0 && airing.start.compareTo(to) < 0) {
                Map<String, Object> programme = ProgrammeFeeds.item(airing);
                try {
                    programme.put("duration", (key.parse(airing.end).getTime() - key.parse(airing.start).getTime()) / 60000);
                } catch (ParseException e) {
                    throw new IllegalStateException(e);
                }
                programme.put("ischannelfavorite", "0");
                found.add(programme);
            }
        }
        return found;
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    private ListingsData() {
    }
}

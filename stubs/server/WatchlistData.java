// Part of the feed stand-in server: the programmes that can be put on a watchlist, their channels and airings.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class WatchlistData {
    /** {channel id, display name} */
    static final String[][] CHANNELS = {
            {"2101", "Drama Plus"}, {"2102", "Toon Time"}, {"2103", "Sports Arena"}, {"2104", "Beat TV"},
            {"2105", "News Now"}, {"2106", "Style TV"}, {"2107", "Wild World"}, {"2108", "Faith TV"},
    };

    /** {programme id, name, genre (1 to 8 of programme_genres_name), channel index, subgenre}; the first of each genre is popular. */
    static final String[][] PROGRAMMES = {
            {"7001", "Family Ties Tonight", "1", "0", "Drama"},
            {"7002", "The Quiz Hour", "1", "0", "Game Show"},
            {"7003", "Kitchen Stories", "2", "5", "Cooking"},
            {"7004", "Robot Pals", "3", "1", "Animation"},
            {"7005", "Jungle Friends", "3", "1", "Animation"},
            {"7006", "Cricket Live", "4", "2", "Cricket"},
            {"7007", "Football Weekly", "4", "2", "Football"},
            {"7008", "Top Twenty", "5", "3", "Countdown"},
            {"7009", "Evening Bulletin", "6", "4", "News"},
            {"7010", "Wild Rivers", "7", "6", "Nature"},
            {"7011", "Morning Prayers", "8", "7", "Devotional"},
    };

    /** The watchlists the stand-in holds at start: {user id (70001, which no sign-up gets), programme id, channel id}. */
    static final String[][] WATCHLISTS = {
            {"70001", "7001", "2101"}, {"70001", "7004", "2102"}, {"70001", "7010", "2107"},
    };

    static final int DAYS = 3;

    static String[] programme(String id) {
        for (String[] programme : PROGRAMMES) {
            if (programme[0].equals(id)) {
                return programme;
            }
        }
        return null;
    }

    static String[] channel(String[] programme) {
        return CHANNELS[Integer.parseInt(programme[3])];
    }

    static String image(String programmeId) {
        return "http://images.listings.example/programmes/" + programmeId + ".jpg";
    }

    /** The programme's airings from today on for DAYS days, a daily slot of half an hour (programme k at 7 + 1.5k o'clock). */
    static List<Date> airings(String[] programme) {
        int k = Integer.parseInt(programme[0]) - 7001;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<Date> airings = new ArrayList<>();
        for (int d = 0; d < DAYS; d++) {
            airings.add(new Date(day.getTimeInMillis() + (7 * 60 + k * 90) * 60000L));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return airings;
    }

    /** Times as the services write them: yyyyMMddHHmm (outdatetimeformat) or the ISO form with the fixed +05:30. */
    static String format(Date date, boolean iso) {
        return new SimpleDateFormat(iso ? "yyyy-MM-dd'T'HH:mm:ss'+05:30'" : "yyyyMMddHHmm", Locale.ENGLISH).format(date);
    }
}

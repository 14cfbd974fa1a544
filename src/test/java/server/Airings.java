package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** What the feed stand-in airs on a day (0 today), for the listing tests: "09:00 PM Name" per airing, every channel. */
public final class Airings {
    public static List<String> onDay(int day) throws ParseException {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, day);
        String prefix = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(date.getTime());
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        List<String> airings = new ArrayList<>();
        for (ProgrammeData.Airing airing : ProgrammeData.airings()) {
            if (airing.start.startsWith(prefix)) {
                airings.add(time.format(key.parse(airing.start)) + " " + airing.programme.name);
            }
        }
        return airings;
    }

    private Airings() {
    }
}

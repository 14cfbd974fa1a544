/*
 * Holds the listing filter choices (language, time slot, genre and channel) and turns them into a
 * request URL by filling placeholders in a template. When no slot was chosen, getAppendedAPI first
 * picks one from the current +5:30 clock time. It then maps the slot to a from/to window on the
 * target day through getDateTime, moves today's start up to the current time, and substitutes all
 * five placeholders. A derived slot is stored back in timeslot, so later calls reuse it.
 */
package com.sybezo.tvtimes.model;

import android.net.Uri;
import android.text.TextUtils;

import com.sybezo.tvtimes.util.AppUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FilterItems implements Serializable {

    /**
     * timeslot alone is not final, because getAppendedAPI may store a derived slot in it.
     */
    private final String language;
    private String timeslot;
    private final String genre;
    private final String channel;

    public FilterItems(String language, String timeslot, String genre, String channel) {
        this.language = language;
        this.timeslot = timeslot;
        this.genre = genre;
        this.channel = channel;
    }


    /**
     * Builds the device-zone date shifted by day days, at hour:min with seconds zeroed, as
     * yyyyMMddHHmm. The hour and minute are written exactly as given, even when they were read in
     * the +5:30 zone.
     */
    private static String getDateTime(int day, int hour, int min) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, 0);
        String myDate;
        Date in = new Date();
        in.setTime(c.getTimeInMillis());
        myDate = sdf.format(in);
        // For day 0 the first format stands; otherwise the calendar is moved and reformatted, with
        // month and year rolling over, so day 1 on a month's last day yields the next month's
        // first.
        if (day != 0) {
            c.add(Calendar.DATE, day);
            myDate = sdf.format(c.getTime());
        }

        return myDate;
    }

    public String getLanguage() {
        return language;
    }

    public String getTimeslot() {
        return timeslot;
    }

    public String getGenre() {
        return genre;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppendedAPI(String channelAPI, int day) {
        String from_date;
        String to_date;

        // no time slot chosen: derive one from the current IST time
        if (TextUtils.isEmpty(timeslot)){
            Date date1 = null;
            Date date2 = null;
            Date date3 = null;
            Date date4 = null;
            Date dateTimeInst = null;

            Calendar beforeSix= null;
            Calendar sixToTwelve= null;
            Calendar twelveToEeight= null;
            Calendar afterEight= null;
            Calendar dateObj=null;
            try {
                // Boundaries and the current +5:30 time are all parsed as clock times on one
                // reference day and moved forward together, so each comparison looks only at the
                // time of day.
                date1 = new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse("06:00");
                date2 = new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse("12:00");
                date3 = new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse("20:00");
                date4 = new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse("00:00");

                beforeSix = Calendar.getInstance();
                beforeSix.setTime(date1);
                beforeSix.add(Calendar.DATE, 1);


                sixToTwelve = Calendar.getInstance();
                sixToTwelve.setTime(date2);
                sixToTwelve.add(Calendar.DATE, 1);

                twelveToEeight = Calendar.getInstance();
                twelveToEeight.setTime(date3);
                twelveToEeight.add(Calendar.DATE, 1);

                afterEight = Calendar.getInstance();
                afterEight.setTime(date4);
                afterEight.add(Calendar.DATE, 1);

                Calendar dateTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
                String date = dateTime.get(Calendar.HOUR_OF_DAY) + ":"
                        + dateTime.get(Calendar.MINUTE);
                dateTimeInst = new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(date);

                dateObj = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
                dateObj.setTime(dateTimeInst);
                dateObj.add(Calendar.DATE, 1);

            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Comparisons are strict, so a time of exactly 00:00, 06:00, 12:00 or 20:00 matches no
            // branch and timeslot keeps its prior value. Example: 14:30 is after 12:00 and before
            // 20:00, so the slot becomes 12PM - 8PM.
            if (dateObj.after(afterEight) && dateObj.before(beforeSix)) {
                timeslot="BEFORE 6AM";

            } else if (dateObj.after(beforeSix) && dateObj.before(sixToTwelve)) {

                timeslot="6AM - 12PM";

            } else if (dateObj.after(sixToTwelve) && dateObj.before(twelveToEeight)) {

                timeslot="12PM - 8PM";

            } else if (dateObj.after(twelveToEeight)) {

                timeslot="AFTER 8PM";

            }
        }

        // Labels match ignoring case, and each window ends at the slot's last minute; with day 1,
        // the slot 6AM - 12PM yields tomorrow from 06:00 to 11:59.
        if (timeslot.equalsIgnoreCase("BEFORE 6AM")) {
            from_date = getDateTime(day, 0, 0);
            to_date = getDateTime(day, 5, 59);

        } else if (timeslot.equalsIgnoreCase("6AM - 12PM")) {

            from_date = getDateTime(day, 6, 0);
            to_date = getDateTime(day, 11, 59);

        } else if (timeslot.equalsIgnoreCase("12PM - 8PM")) {

            from_date = getDateTime(day, 12, 0);
            to_date = getDateTime(day, 19, 59);

        } else if (timeslot.equalsIgnoreCase("AFTER 8PM")) {

            from_date = getDateTime(day, 20, 0);
            to_date = getDateTime(day, 23, 59);

        } else {

            // Any other label, including an empty one, covers the rest of the target day. Today
            // that starts at the current +5:30 hour and minute, other days at 00:00, and both end
            // at 00:00 of the following day.
            if(day==0){
                Calendar dateTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
                from_date=getDateTime(day,dateTime.get(Calendar.HOUR_OF_DAY),dateTime.get(Calendar.MINUTE));
                to_date = getDateTime(day + 1, 0, 0);
            }else{

                from_date = getDateTime(day, 0, 0);
                to_date = getDateTime(day + 1, 0, 0);
            }
        }

        // Only for today, the current-time stamp is passed with from_date to AppUtils.laterOf; a
        // non-empty result replaces from_date, and an empty one keeps it.
        if (day==0){
            Calendar dateTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
            String from_Time = getDateTime(day,dateTime.get(Calendar.HOUR_OF_DAY),dateTime.get(Calendar.MINUTE));
            String laterDate = AppUtils.laterOf(from_date, from_Time);
            if (!TextUtils.isEmpty(laterDate)) {
                from_date = laterDate;
            }
        }

        // channel and genre pass through Uri.encode, while language and both dates go in as they
        // are; language must be non-null, since String.replace rejects a null replacement.
        return channelAPI.replace("{channelname}", Uri.encode(channel)).replace("{language}", language).replace("{subgenrename}", Uri.encode(genre)).replace("{fromdate}", from_date).replace("{todate}", to_date);

    }

    //returns true if any filter is available
    public Boolean hasFilter() {

        // Because getAppendedAPI stores a derived slot, an object built with four empty values
        // reports true here after that call, unless the time fell exactly on a slot boundary.
        return !TextUtils.isEmpty(timeslot) || !TextUtils.isEmpty(language) || !TextUtils.isEmpty(genre) || !TextUtils.isEmpty(channel);
    }
}

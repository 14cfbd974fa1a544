package com.sybezo.tvtimes.model;

/**
 * A day label (TODAY, TOMORROW, a weekday) with its date text, as AppUtils builds them.
 */
public class DayNDate {

    private String day;
    private String date;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

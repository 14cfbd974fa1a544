package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

/**
 * One row of the alert-time choices: its title, the minutes before the event, and whether it is
 * the chosen one.
 */
public class EventAlertItem extends BusinessObject {

    private static final long serialVersionUID = 1L;
    private String title;
    private int minutes;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

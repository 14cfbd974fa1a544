/*
 * Models a schedule response: the Schedule section holds a list of channel entries, each with ids,
 * names, a favourite marker and its programme list. getProgrammes reads only the first channel's
 * programmes. It throws NullPointerException when Schedule is null and IndexOutOfBoundsException
 * when the channel list is empty.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ChannelScheduleItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    /**
     * Capitalised field name, so Gson's default naming expects the JSON key Schedule with that
     * exact case.
     */
    private ScheduleTag Schedule;

    public ChannelScheduleItems() {
        super();
    }

    public ArrayList<ChannelScheduleItem> getChannelSchedule() {
        return Schedule.channel;
    }

    public ArrayList<ProgrammeItem> getProgrammes() {
        return getChannelSchedule().get(0).programme;
    }

    private class ScheduleTag extends BusinessObject
    {
        private static final long serialVersionUID = 1L;
        private ArrayList<ChannelScheduleItem> channel;
    }

    private class ChannelScheduleItem extends BusinessObject
    {
        private static final long serialVersionUID = 1L;
        /**
         * Gson maps the keys -id and display-name here, since neither is a legal Java identifier.
         */
        @SerializedName(value = "-id")
        private String id;
        @SerializedName(value = "display-name")
        private String displayName;
        private String channelid;
        private String channeldisplayname;
        private String isfav;
        private ArrayList<ProgrammeItem> programme;

        @Override
        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getChannelid() {
            return channelid;
        }

        public String getChanneldisplayname() {
            return channeldisplayname;
        }

        public String getIsfav() {
            return isfav;
        }

        public ArrayList<ProgrammeItem> getProgramme() {
            return programme;
        }
    }
}

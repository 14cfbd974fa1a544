/*
 * Models the channels on which a programme airs, nested two levels deep. The outer object holds
 * one ProgrammeChannel, whose list holds ProgrammeChannelItem entries with a channel name, id,
 * display name and watchlist flag. Both inner classes are non-static, so each instance belongs to
 * an enclosing AiringProgrammeChannels object.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class AiringProgrammeChannels extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private ProgrammeChannel programmechannels;

    public AiringProgrammeChannels() {
        super();
    }

    public ProgrammeChannel getProgrammechannels() {
        return programmechannels;
    }

    public class ProgrammeChannel extends BusinessObject {
        private static final long serialVersionUID = 1L;
        private ArrayList<ProgrammeChannelItem> programmechannel;


        public ProgrammeChannel() {

            super();
        }

        /**
         * Returns the list object itself, so changes a caller makes to it show in this model.
         */
        public ArrayList<ProgrammeChannelItem> getProgrammechannel() {
            return programmechannel;
        }
    }

    public class ProgrammeChannelItem extends BusinessObject {
        private static final long serialVersionUID = 1L;
        private String channelname;
        private String channelid;
        private String channeldisplayname;
        private String isaddedtowatchlist;

        public ProgrammeChannelItem() {

            super();
        }

        public String getChannelid() {
            return channelid;
        }


        public String getChannelname() {
            return channelname;
        }


        public String getChanneldisplayname() {
            return channeldisplayname;
        }


        public String getIsaddedtowatchlist() {
            return isaddedtowatchlist;
        }

        /**
         * The only setter here; it lets the watchlist flag of a loaded entry be updated in place,
         * and the flag is a String, not a boolean.
         */
        public void setIsaddedtowatchlist(String isaddedtowatchlist) {
            this.isaddedtowatchlist = isaddedtowatchlist;
        }
    }
}

/*
 * Holds the channels from a listings answer. getArrlistItem exposes them through the
 * BusinessObject contract, and each ChannelItem carries its own programme list plus a start index
 * that the listing sets.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * A list of channels, each with its programmes, as the listings service sends them.
 */
public class ChannelItems extends BusinessObject {

    private static final long serialVersionUID = 1L;
    private ArrayList<ChannelItem> channel;

    @Override
    public ArrayList<ChannelItem> getArrlistItem() {
        return channel;
    }

    /**
     * A non-static inner class, so each ChannelItem instance belongs to an enclosing ChannelItems.
     */
    public class ChannelItem extends BusinessObject {

        private static final long serialVersionUID = 1L;
        private String channelid;
        private String channelname;
        private String channeldisplayname;
        private String ischannelfavorite;
        private String imagefilepath;
        private String logofileurl;
        private ArrayList<ProgrammeItem> programme;
        /**
         * Index in the programme list of the first programme to show; set by the listing, not
         * sent by the service.
         */
        private int startProgrammePosition;

        public String getChannelid() {
            return channelid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getChanneldisplayname() {
            return channeldisplayname;
        }

        /**
         * setDisplayname writes the channeldisplayname field.
         */
        public void setDisplayname(String displayname) {
            this.channeldisplayname = displayname;
        }

        public String getIschannelfavorite() {
            return ischannelfavorite;
        }

        /**
         * The favourite flag is kept as a String and stored exactly as given.
         */
        public void setIschannelfavorite(String ischannelfavorite) {
            this.ischannelfavorite = ischannelfavorite;
        }

        public String getImagefilepath() {
            return imagefilepath;
        }

        public void setLogofileurl(String logofileurl) {
            this.logofileurl = logofileurl;
        }

        /**
         * Returns the field named programme, which is null when the answer carried none.
         */
        public ArrayList<ProgrammeItem> getProgrammes() {
            return programme;
        }

        public int getStartProgrammePosition() {
            return startProgrammePosition;
        }

        /**
         * Defaults to 0, which points at the first programme, until the listing sets it.
         */
        public void setStartProgrammePosition(int startProgrammePosition) {
            this.startProgrammePosition = startProgrammePosition;
        }
    }
}

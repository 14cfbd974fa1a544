/*
 * Models a channel detail response whose ChannelRecommendation groups four sections: similar
 * channels, more shows, a subgenre string and now/next programmes. The outer getUpcoming,
 * getMoreShow and getSimilarChannel each reach two levels down in one call, so callers need not
 * handle the private section classes. These shortcuts dereference every level without checks, so
 * they throw NullPointerException when channelrecommendation or the chosen section is null.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ChannelFullDetails extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private ChannelRecommendation channelrecommendation;

    public ChannelFullDetails() {

        super();
    }

    public ChannelRecommendation getChannelrecommendation() {
        return channelrecommendation;
    }

    /**
     * Follows channelrecommendation, then nownextchannel, then its programmes list, and returns
     * that same list object.
     */
    public ArrayList<ProgrammeItem> getUpcoming() {
        return channelrecommendation.getNownextchannel().getProgrammes();
    }

    public ArrayList<ProgrammeItem> getMoreShow() {
        return channelrecommendation.getMoreshows().getMoreshow();
    }

    /**
     * Uses ChannelItems.ChannelItem, so similar channels have the same shape as ordinary channel
     * entries.
     */
    public ArrayList<ChannelItems.ChannelItem> getSimilarChannel() {
        return channelrecommendation.getSimilarchannels().getSimilarchannel();
    }

    public class ChannelRecommendation extends BusinessObject {
        private static final long serialVersionUID = 1L;
        private SimilarTag similarchannels;
        private MoreShowTag moreshows;
        private SubGenreTag programmesubgenrelist;
        private UpcomingTag nownextchannel;

        public ChannelRecommendation() {

            super();
        }

        public SimilarTag getSimilarchannels() {
            return similarchannels;
        }

        public MoreShowTag getMoreshows() {
            return moreshows;
        }

        public SubGenreTag getProgrammesubgenrelist() {
            return programmesubgenrelist;
        }

        public UpcomingTag getNownextchannel() {
            return nownextchannel;
        }
    }

    /**
     * Each private section class wraps one value under its own key; only SimilarTag, MoreShowTag
     * and UpcomingTag are reached by the outer shortcuts.
     */
    private class SimilarTag extends BusinessObject
    {
        private static final long serialVersionUID = 1L;
        private ArrayList<ChannelItems.ChannelItem> similarchannel;

        public SimilarTag() {

            super();
        }

        public ArrayList<ChannelItems.ChannelItem> getSimilarchannel() {
            return similarchannel;
        }
    }

    private class MoreShowTag extends BusinessObject
    {
        private static final long serialVersionUID = 1L;
        private ArrayList<ProgrammeItem> moreshow;

        public MoreShowTag() {

            super();
        }

        public ArrayList<ProgrammeItem> getMoreshow() {
            return moreshow;
        }

    }

    /**
     * Unlike the other sections it holds a single string, not a list, and no outer shortcut reads
     * it.
     */
    private class SubGenreTag extends BusinessObject
    {
        private static final long serialVersionUID = 1L;
        private String programmesubgenres;

        public SubGenreTag() {

            super();
        }

        public String getProgrammesubgenres() {
            return programmesubgenres;
        }

    }

    /**
     * Its programmes list is what getUpcoming returns.
     */
    private class UpcomingTag extends BusinessObject
    {
        private static final long serialVersionUID = 1L;
        private ArrayList<ProgrammeItem> programmes;

        public UpcomingTag() {

            super();
        }

        public ArrayList<ProgrammeItem> getProgrammes() {
            return programmes;
        }

    }
}

/*
 * Holds programme recommendations under one wrapper object: two lists of ProgrammeItem, for more
 * shows at the programme's start time and for similar programmes, and two lists of
 * ChannelItems.ChannelItem, for similar channels and more shows on the channel. The getters return
 * each list as stored, so any of them is null when absent.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ProgrammeRecommendations extends BusinessObject
{

	private static final long serialVersionUID = 1L;
    private ProgrammeRecommendation programmerecommendation;

    public ProgrammeRecommendation getProgrammerecommendation()
    {
        return programmerecommendation;
    }

    public class ProgrammeRecommendation extends BusinessObject
    {
		private static final long serialVersionUID = 1L;
        private ArrayList<ProgrammeItem> moreshowsatprogrammestarttime;
        private ArrayList<ProgrammeItem> othersimilarprogrammes;
        /**
         * The channel lists hold ChannelItems.ChannelItem rather than ProgrammeItem, so callers
         * handle two element types within one recommendation.
         */
        private ArrayList<ChannelItems.ChannelItem> othersimilarchannels;
        private ArrayList<ChannelItems.ChannelItem> moreshowsonchannel;

        public ArrayList<ProgrammeItem> getMoreshowsatprogrammestarttime()
        {
            return moreshowsatprogrammestarttime;
        }

        public ArrayList<ProgrammeItem> getOthersimilarprogrammes()
        {
            return othersimilarprogrammes;
        }

        public ArrayList<ChannelItems.ChannelItem> getOthersimilarchannels()
        {
            return othersimilarchannels;
        }

        public ArrayList<ChannelItems.ChannelItem> getMoreshowsonchannel()
        {
            return moreshowsonchannel;
        }

    }
}

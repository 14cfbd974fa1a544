/*
 * Models where an episode airs: episodedetails holds a list of EpisodeChannelItem entries, each
 * naming a channel and carrying its ProgrammeItems. getEpisodeChannel reaches that list in one
 * call and throws NullPointerException when episodedetails is null.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class EpisodeDetails extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private EpisodeDetail episodedetails;

    public EpisodeDetails() {
        super();
    }

    public ArrayList<EpisodeChannelItem> getEpisodeChannel()
    {
        return episodedetails.getChannel();
    }

    public class EpisodeDetail extends BusinessObject {
        private ArrayList<EpisodeChannelItem> channel;


        public EpisodeDetail() {

            super();
        }

        public ArrayList<EpisodeChannelItem> getChannel() {
            return channel;
        }
    }

    /**
     * Non-static, so each entry belongs to an enclosing EpisodeDetails instance.
     */
    public class EpisodeChannelItem extends BusinessObject{
        private static final long serialVersionUID = 1L;
        private String channelname;
        private String channelid;
        private String channeldisplayname;
        /**
         * Typed as ProgrammeItems rather than as a list of ProgrammeItem, unlike the programme
         * fields in the other schedule models.
         */
        private ProgrammeItems programmes;

        public EpisodeChannelItem() {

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

        public ProgrammeItems getProgrammes() {
            return programmes;
        }

    }
}

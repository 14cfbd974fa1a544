/*
 * Wraps a channel genre list in three levels: ChannelGenreListItem holds ChannelGenres, whose list
 * holds ChannelGenre entries, each carrying one genre name string. Every getter returns its field
 * as stored.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ChannelGenreListItem extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private ChannelGenres channelgenrelist;

    public ChannelGenreListItem() {
        super();
    }

    public ChannelGenres getChannelgenrelist() {
        return channelgenrelist;
    }


    public class ChannelGenres extends BusinessObject {
        private static final long serialVersionUID = 1L;
        /**
         * Package-private rather than private, so other classes in this package can read or
         * replace the list without going through the getter.
         */
        ArrayList<ChannelGenre> channelgenres;


        public ChannelGenres() {

            super();
        }

        public ArrayList<ChannelGenre> getChannelgenres() {
            return channelgenres;
        }


        public class ChannelGenre extends BusinessObject{
            private static final long serialVersionUID = 1L;
            private String channelgenre;


            public ChannelGenre() {

                super();
            }

            public String getChannelgenre() {
                return channelgenre;
            }

        }
    }
}

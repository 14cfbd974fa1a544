/*
 * Reads movie-channel responses whose blocks may arrive under either of two key names at two
 * levels, "moviechannels" or "moviechannellist" outside and "moviechannel" or "channellist"
 * inside. Each getter prefers one name and falls back to the other when the first is null.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class MovieChannelItems extends BusinessObject {
	private MovieChannelItemTag moviechannels;
	private MovieChannelItemTag moviechannellist;

	private static final long serialVersionUID = 1L;

	public MovieChannelItemTag getMovieChannelTag() {
		if (moviechannels == null) {
			return moviechannellist;
		}
		return moviechannels;
	}

	/**
	 * Programme entry for a movie channel; it overrides the inherited getChannelname to return
	 * this class's ChannelName field.
	 */
	public class MovieChannelItem extends ProgrammeItem {
		private String m2esubcategoryname;
		private String imagetype;
		private String ChannelID;
		private String genre;
		private String ChannelName;
		private static final long serialVersionUID = 1L;

		public String getM2esubcategoryname() {
			return m2esubcategoryname;
		}

		@Override
		public String getChannelname() {
			return ChannelName;
		}

		public String getGenre() {
			return genre;
		}

		public String getImagetype() {
			return imagetype;
		}

	}

	public class MovieChannelItemTag extends BusinessObject {
		private static final long serialVersionUID = 1L;
		private ArrayList<MovieChannelItem> channellist;
		private ArrayList<MovieChannelItem> moviechannel;

		public ArrayList<MovieChannelItem> getMovieItems() {
			if (moviechannel == null) {
				return channellist;
			}
			return moviechannel;
		}

	}
}

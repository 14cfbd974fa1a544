/*
 * Holds the channel list of a movie-finder response, nested under "moviechannellist" then
 * "channellist", with each entry giving a channel name and id. getArrlist reads through the
 * private wrapper directly, so it throws a NullPointerException when "moviechannellist" is absent.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class MovieFinderChannelItems extends BusinessObject {
	private MovieChannelItemTag moviechannellist;

	private static final long serialVersionUID = 1L;

	public ArrayList<MovieFinderChannelItem> getArrlist() {
		return this.moviechannellist.channellist;
	}

	private class MovieChannelItemTag extends BusinessObject {
		private static final long serialVersionUID = 1L;
		private ArrayList<MovieFinderChannelItem> channellist;

	}

	public class MovieFinderChannelItem extends BusinessObject {
		private static final long serialVersionUID = 1L;
		private String ChannelName;
		private String ChannelID;

		public String getChannelName() {
			return ChannelName;
		}

		public String getChannelID() {
			return ChannelID;
		}

	}
}

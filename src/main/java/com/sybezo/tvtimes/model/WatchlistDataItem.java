/*
 * Read-only model of a nested watchlist payload: the outer item holds one ProgrammeItems, whose
 * list holds ProgrammeItem entries, and each of those holds a Channels wrapper listing ChannelItem
 * airings. Every field has only a getter, so nothing in these classes ever sets a value. The
 * nested classes are inner (non-static), so each instance needs an enclosing WatchlistDataItem.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class WatchlistDataItem extends BusinessObject {

	private static final long serialVersionUID = 1L;
	private ProgrammeItems watchlistdata;

	public ProgrammeItems getWatchlistdata() {
		return watchlistdata;
	}

	public class ProgrammeItems extends BusinessObject {

		private static final long serialVersionUID = 1L;
		private ArrayList<ProgrammeItem> programme;

		public ArrayList<ProgrammeItem> getProgramme() {
			return programme;
		}

	}

	/**
	 * Inside this file ProgrammeItem means this nested class, which shadows the package's
	 * top-level ProgrammeItem used by the watchlist database and service.
	 */
	public class ProgrammeItem extends BusinessObject {

		private static final long serialVersionUID = 1L;
		private String programid;
		private String programmename;
		private String imagefilepath;
		private Channels channellist;

		public String getProgramid() {
			return programid;
		}

		public String getProgrammename() {
			return programmename;
		}

		public String getImagefilepath() {
			return imagefilepath;
		}

		public Channels getChannellist() {
			return channellist;
		}

	}

	public class Channels extends BusinessObject {

		private static final long serialVersionUID = 1L;
		private ArrayList<ChannelItem> channels;

		public ArrayList<ChannelItem> getChannels() {
			return channels;
		}
	}

	public class ChannelItem extends BusinessObject {

		private static final long serialVersionUID = 1L;
		private String channelid;
		private String channelname;
		private String channeldisplayname;
		/**
		 * Start and end times stay as raw strings; nothing here parses them.
		 */
		private String starttime;
		private String endtime;
		
		private String isdeadband;
		private String logofileurl;
		
		public String getChannelid() {
			return channelid;
		}
		public String getChannelname() {
			return channelname;
		}
		public String getChanneldisplayname() {
			return channeldisplayname;
		}
		public String getLogofileurl(){
			return logofileurl;
		}
		
		public String getStarttime() {
			return starttime;
		}
		public String getEndtime() {
			return endtime;
		}
		public String getIsdeadband() {
			return isdeadband;
		}

	}

}

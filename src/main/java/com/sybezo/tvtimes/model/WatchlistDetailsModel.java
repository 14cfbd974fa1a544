/*
 * Wraps the watchlist-details response: one WatchlistDetails holding the list of programmes.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class WatchlistDetailsModel extends BusinessObject {

	private static final long serialVersionUID = 1L;
	private WatchlistDetails watchlistdetails;

	public WatchlistDetails getWatchlistdetails() {
		return watchlistdetails;
	}

	public class WatchlistDetails extends BusinessObject {

		private static final long serialVersionUID = 1L;
		/**
		 * Holds the package's top-level ProgrammeItem, whose setters let MyWatchlistService stamp
		 * an alarm request code onto each entry.
		 */
		private ArrayList<ProgrammeItem> watchlistdetail;

		public ArrayList<ProgrammeItem> getWatchlistdetail() {
			return watchlistdetail;
		}

	}
}

/*
 * A single watchlist entry read through getters; only the isInWatchlist flag can be changed after
 * the object exists.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

public class WatchlistItem extends BusinessObject {

	private static final long serialVersionUID = 1L;
	private String id;
	private String h1;
	private String imageid;
	private String dm;
	private String tn;
	private String ProgramName;
	private String ProgramId;
	private String ChannelName;
	private String ChannelId;
	/**
	 * Java makes this false by default; setIsInWatchlist is the only method here that changes it.
	 */
	private boolean isInWatchlist;

	/**
	 * Overrides the BusinessObject id accessor with this item's own id field.
	 */
	@Override
	public String getId() {
		return id;
	}

	public String getH1() {
		return h1;
	}

	public String getImageid() {
		return imageid;
	}

	public String getDm() {
		return dm;
	}

	public String getTn() {
		return tn;
	}

	public String getProgramName() {
		return ProgramName;
	}

	public String getProgramId() {
		return ProgramId;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public String getChannelId() {
		return ChannelId;
	}
	public boolean isInWatchlist() {
		return isInWatchlist;
	}

	public void setIsInWatchlist(boolean isInWatchlist) {
		this.isInWatchlist = isInWatchlist;
	}

}

/*
 * One page of watchlist items together with its pagination data.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class WatchlistGenreItem extends BusinessObject {

	private static final long serialVersionUID = 1L;

	private Pagination pg;
	private ArrayList<WatchlistItem> item;

	public Pagination getPg() {
		return pg;
	}

	public ArrayList<WatchlistItem> getItem() {
		return item;
	}

	/**
	 * Returns the same list as getItem, so code calling the BusinessObject method receives these
	 * items.
	 */
	@Override
	public ArrayList<WatchlistItem> getArrlistItem() {
		return item;
	}

}

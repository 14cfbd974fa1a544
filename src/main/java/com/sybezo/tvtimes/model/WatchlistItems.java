/*
 * Watchlist items grouped by genre, with one getter per genre and no setters. Each genre is a
 * two-level list: an outer list whose elements are themselves lists of WatchlistItem, so callers
 * iterate twice to reach an item.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class WatchlistItems extends BusinessObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Any genre list stays null unless filled from outside this class, so callers should check
	 * before iterating.
	 */
	private ArrayList<ArrayList<WatchlistItem>> popular;
	private ArrayList<ArrayList<WatchlistItem>> entertainment;
	private ArrayList<ArrayList<WatchlistItem>> lifestyle;
	private ArrayList<ArrayList<WatchlistItem>> kids;
	private ArrayList<ArrayList<WatchlistItem>> sports;
	private ArrayList<ArrayList<WatchlistItem>> music;
	private ArrayList<ArrayList<WatchlistItem>> news;
	private ArrayList<ArrayList<WatchlistItem>> documentry;
	private ArrayList<ArrayList<WatchlistItem>> religious;

	// genre getters

	public ArrayList<ArrayList<WatchlistItem>> getPopular() {
		return popular;
	}

	public ArrayList<ArrayList<WatchlistItem>> getEntertainment() {
		return entertainment;
	}

	public ArrayList<ArrayList<WatchlistItem>> getLifestyle() {
		return lifestyle;
	}

	public ArrayList<ArrayList<WatchlistItem>> getKids() {
		return kids;
	}

	public ArrayList<ArrayList<WatchlistItem>> getSports() {
		return sports;
	}

	public ArrayList<ArrayList<WatchlistItem>> getMusic() {
		return music;
	}

	public ArrayList<ArrayList<WatchlistItem>> getNews() {
		return news;
	}

	public ArrayList<ArrayList<WatchlistItem>> getDocumentry() {
		return documentry;
	}

	public ArrayList<ArrayList<WatchlistItem>> getReligious() {
		return religious;
	}

}

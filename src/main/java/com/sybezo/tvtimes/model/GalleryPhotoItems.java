/*
 * Wraps one gallery listing response: category lists keyed "TV", "Behind-the-Scenes", "Stars" and
 * "Shows", a generic "items" list and the "pg" pagination block. Each getter hands back the
 * deserialized reference itself, so a key missing from the response leaves its getter returning
 * null.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class GalleryPhotoItems extends BusinessObject {
	@SerializedName(value = "TV")
	private ArrayList<GalleryPhotoItem> tv;
	@SerializedName(value = "Behind-the-Scenes")
	private ArrayList<GalleryPhotoItem> bts;
	@SerializedName(value = "Stars")
	private ArrayList<GalleryPhotoItem> stars;
	@SerializedName(value = "Shows")
	private ArrayList<GalleryPhotoItem> shows;
	@SerializedName(value = "pg")
	private Pagination pg;
	@SerializedName(value = "items")
	private ArrayList<GalleryPhotoItem> items;

	private static final long serialVersionUID = 1L;

	public ArrayList<GalleryPhotoItem> getBts() {
		return bts;
	}

	public ArrayList<GalleryPhotoItem> getStars() {
		return stars;
	}

	public ArrayList<GalleryPhotoItem> getShows() {
		return shows;
	}

	public ArrayList<GalleryPhotoItem> getTv() {
		return tv;
	}

	/**
	 * Only the "items" list is exposed through the shared getArrlistItem hook; the category lists
	 * are reachable only through their own getters.
	 */
	@Override
	public ArrayList<GalleryPhotoItem> getArrlistItem() {
		return items;
	}

	public Pagination getPagination() {
		return pg;
	}

}

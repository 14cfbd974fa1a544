/*
 * Wraps one page of video results: the "items" array as GalleryVideoItem entries plus the "pg"
 * pagination block, with the list exposed through the shared getArrlistItem hook so generic list
 * code can read it.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class GalleryVideoItems extends BusinessObject {
	@SerializedName(value = "pg")
	private Pagination pagination;
	@SerializedName(value = "items")
	private ArrayList<GalleryVideoItem> galleryVideoDetailsListItems;

	private static final long serialVersionUID = 1L;

	public Pagination getPagination() {
		return pagination;
	}

	@Override
	public ArrayList<GalleryVideoItem> getArrlistItem() {
		return galleryVideoDetailsListItems;
	}

}

/*
 * Wraps one page of a photo-gallery detail response, mapping the "items" array to
 * PhotoGalleryDetailModel entries and "pg" to pagination. Each getter returns the deserialized
 * reference as is, so a key missing from the response gives null.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * This class is use for Gallery Detail list
 * 
 */
public class PhotoGalleryDetailList extends BusinessObject {
	@SerializedName(value = "pg")
	private Pagination Pagination;
	@SerializedName(value = "items")
	private ArrayList<PhotoGalleryDetailModel> photoGalleryListItems;
	private static final long serialVersionUID = 1L;

	public Pagination getPagination() {
		return Pagination;
	}

	@Override
	public ArrayList<PhotoGalleryDetailModel> getArrlistItem() {
		return photoGalleryListItems;
	}

}

/*
 * Extends the generic detail record with a caption read from "cap" and a section from "sec", so
 * gallery detail entries also inherit the id, headline, template and URL handling of
 * GenericDetailItem.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class contain All Gallery detail listing
 * 
 * 
 */
public class PhotoGalleryDetailModel extends GenericDetailItem {
	@SerializedName(value = "cap")
	private String Caption;
	@SerializedName(value = "sec")
	private String section;
	private static final long serialVersionUID = 1L;

	public String getCaption() {
		return Caption;
	}

	public void setCaption(String caption) {
		Caption = caption;
	}

	public String getSection() {
		return section;
	}

}

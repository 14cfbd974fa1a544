/*
 * Holds one photo-gallery entry read from JSON, on top of AdItem's shared fields. Several getters
 * merge two alternative keys into one value and use the second only when the first is null, so
 * feeds that name a field differently read the same way.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;

public class GalleryPhotoItem extends AdItem {
	@SerializedName(value = "thumbnail")
	private String thumbnailUrl;
	@SerializedName(value = "thumbnailurl")
	private String thumbnailId;
	@SerializedName(value = "imagefilepath")
	private String photoUrl;
	@SerializedName(value = "hl")
	private String headline;
	@SerializedName(value = "h1")
	private String headline1;
	@SerializedName(value = "imageid")
	private String imageid;
	@SerializedName(value = "dm")
	private String domain;
	@SerializedName(value = "imagecount")
	private String photoCount;
	@SerializedName(value = "pcnt")
	private String pcnt;

	private static final long serialVersionUID = 1L;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	/**
	 * Falls back only on null, so an "hl" of "" is returned as is, while a feed carrying only
	 * "h1":"Cast" yields "Cast".
	 */
	public String getHeadline() {
		return (headline == null) ? headline1 : headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	/**
	 * When "imageid" is absent, the value read from the "thumbnailurl" key stands in for it.
	 */
	public String getImageid() {
		return (imageid == null) ? thumbnailId : imageid;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getPhotoCount() {
		return photoCount == null ? pcnt : photoCount;
	}

}

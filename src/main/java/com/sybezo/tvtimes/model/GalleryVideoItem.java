/*
 * Holds one video entry read from JSON, and its getters merge alternative keys for the same value
 * through null fallbacks. Fields without a SerializedName annotation are keyed by their own field
 * names, so "videoid", "videotitle", "videourl" and similar keys map straight onto them.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;

public class GalleryVideoItem extends AdItem {
	@SerializedName(value = "imageid")
	private String imageid;
	private String thumbnailurl;
	private String thumbnail;
	private String programid;
	private String videoid;
	private String videotitle;
	private String videourl;
	@SerializedName(value = "h1")
	private String headline;
	@SerializedName(value = "hl")
	private String headline1;
	private String isyoutube;
	private static final long serialVersionUID = 1L;

	@SerializedName(value = "yt")
	private String Youtube;

	@SerializedName(value = "Story")
	private String videostory;
	@SerializedName(value = "du")
	private String duration;
	@SerializedName(value = "eid")
	private String embededid;
	@SerializedName(value = "pu")
	private String playurl;
	@SerializedName(value = "vw")
	private String views;
	@SerializedName(value = "dl")
	private String newsdate;
	@SerializedName(value = "wu")
	private String weburl;
	private String Duration;

	public String getIsyoutube() {
		return isyoutube;
	}

	public String getProgramid() {
		return programid;
	}

	public String getThumbnailurl() {
		return thumbnailurl == null ? thumbnail : thumbnailurl;
	}

	/**
	 * Prefers "videoid" and falls back on the inherited id only when "videoid" is null.
	 */
	@Override
	public String getId() {
		return videoid == null ? id : videoid;
	}

	/**
	 * Checks "h1", then "videotitle", then "hl", and returns an empty string rather than null when
	 * none is present, so callers can display it directly; for example "hl":"A" with
	 * "videotitle":"B" gives "B". The key order is the reverse of GalleryPhotoItem, where "hl"
	 * wins.
	 */
	public String getHeadline() {
		if (headline != null) {
			return headline;
		}
		if (videotitle != null) {
			return videotitle;
		}
		if (headline1 != null) {
			return headline1;
		}
		return "";
	}

	public String getNewsdate() {
		return newsdate;
	}

	public String getDuration() {
		return duration;
	}

	public String getViews() {
		return views;
	}

	public String getEmbededid() {
		return embededid;
	}

	public String getImageid() {
		return imageid;
	}

	/**
	 * A "pu" value wins; otherwise the value of the "videourl" key is used.
	 */
	public String getPlayurl() {
		return playurl == null ? videourl : playurl;
	}

	public String getVideostory() {
		return videostory;
	}

	public String getWeburl() {
		return weburl;
	}

	public String getYoutube() {
		return Youtube;
	}

}

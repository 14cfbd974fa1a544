/*
 * Holds one news entry read from JSON short keys, on top of AdItem's shared fields. Headline,
 * synopsis and description getters each choose between two possible keys by null checks, and the
 * id and template setters write the inherited id and tn fields.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;

public class NewsItem extends AdItem {
	@SerializedName(value = "hl")
	private String headline;
	@SerializedName(value = "h1")
	private String headline1;
	private String imageid;
	@SerializedName(value = "desc")
	private String description1;
	@SerializedName(value = "desp")
	private String description;
	@SerializedName(value = "dl")
	private String dateLine;
	@SerializedName(value = "sec")
	private String section;
	@SerializedName(value = "imagefilepath")
	private String photoUrl;
	@SerializedName(value = "syn")
	private String synopsis;
	@SerializedName(value = "Agency")
	private String agency;
	@SerializedName(value = "isvdo")
	private String isVideo;
	@SerializedName(value = "dm")
	private String domain;
	@SerializedName(value = "imagecount")
	private String photoCount;
	@SerializedName(value = "cnt")
	private Count count;
	@SerializedName(value = "wu")
	private String webURL;

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getAgency() {
		return agency;
	}

	public String getSection() {
		return section;
	}

	private static final long serialVersionUID = 1L;

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setTemplate(String template) {
		this.tn = template;
	}

	/**
	 * Uses "hl" and falls back on "h1" only when "hl" is null.
	 */
	public String getHeadline() {
		return (headline != null) ? headline : headline1;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getWebURL() {
		return webURL;
	}

	public String getImageid() {
		return imageid;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public String getDateLine() {
		return dateLine;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getIsVideo() {
		return isVideo;
	}

	/**
	 * Prefers "syn" and otherwise uses the "desp" text, so a feed carrying only "desc" yields null
	 * here even though getDescription would return it.
	 */
	public String getSynopsis() {
		return (synopsis != null) ? synopsis : description;
	}

	public Count getCount() {
		return count;
	}

	public void setCount(Count count) {
		this.count = count;
	}

	/**
	 * Prefers "desp" over "desc"; with "desp":"Long" and "desc":"Short" the result is "Long".
	 */
	public String getDescription() {
		return (description == null) ? description1 : description;
	}

	public String getPhotoCount() {
		return photoCount;
	}
}

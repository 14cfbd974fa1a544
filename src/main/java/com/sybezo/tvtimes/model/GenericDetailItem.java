/*
 * Base detail record read from JSON short keys, extended by detail models such as
 * PhotoGalleryDetailModel. Its id resolves lazily from either "id" or "uid", and the template can
 * be set unconditionally or only while still empty.
 */
package com.sybezo.tvtimes.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class GenericDetailItem extends BusinessObject {
	private static final long serialVersionUID = 1L;
	@SerializedName(value = "hl")
	private String HeadLine;
	@SerializedName(value = "dl")
	private String DateLine;
	@SerializedName(value = "id")
	private String NewsItemId;
	@SerializedName(value = "tn")
	private String Template;
	@SerializedName(value = "uid")
	private String uid;
	@SerializedName(value = "wu")
	private String WebURL;
	@SerializedName(value = "dm")
	private String domain;
	@SerializedName(value = "sd")
	private String subDomain;
	@SerializedName(value = "ag")
	private String Agency;

	/**
	 * Reading changes state: when "id" is null or empty the "uid" value is copied into NewsItemId,
	 * so later calls return that copy; for example id "" with uid "42" returns "42" and keeps it.
	 * With both empty the result is null or empty.
	 */
	@Override
	public String getId() {
		if (TextUtils.isEmpty(NewsItemId))
			NewsItemId = uid;
		return NewsItemId;
	}

	public void setId(String id) {
		this.NewsItemId = id;
	}

	public String getHeadLine() {
		return HeadLine;
	}

	public void setHeadLine(String headLine) {
		HeadLine = headLine;
	}

	public String getWebURL() {
		return WebURL;
	}

	public void setWebURL(String webURL) {
		WebURL = webURL;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getDateLine() {
		return DateLine;
	}

	public void setDateLine(String dateLine) {
		DateLine = dateLine;
	}

	public String getTemplate() {
		return Template;
	}

	public void setTemplate(String template) {
		Template = template;
	}

	/**
	 * Sets the template only as a default: with "tn" already "photo", setTemplate2("video") leaves
	 * it unchanged, while a null or empty template takes the new value.
	 */
	public void setTemplate2(String template) {
		if (TextUtils.isEmpty(Template))
			Template = template;
	}

	public String getSubDomain() {
		return subDomain;
	}

	public void setSubDomain(String subDomain) {
		this.subDomain = subDomain;
	}

	public String getAgency() {
		return Agency;
	}

}

/*
 * Assembles a URL with a query string. resetUrl sets the base plus partial path and must run
 * before appendParam, which puts "?" before the first added parameter and "&" before the rest.
 */
package com.ixvevel.colombia.android.internal;

import android.net.Uri;

import com.ixvevel.colombia.android.internal.util.StringUtil;

abstract class BaseUrlBuilder {
	StringBuilder url;
	boolean firstParam;

	public BaseUrlBuilder() {}

	@SuppressWarnings("unused")
	private String nextSeparator() {
		String separator;
		if (this.firstParam) {
			this.firstParam = false;
			separator = "?";
		} else {
			separator = "&";
		}
		return separator;
	}

	protected final void resetUrl(final String baseUrl, final String partialUrl) {
		url = new StringBuilder(baseUrl + partialUrl);
		firstParam = true;
	}

	protected final String getUrl() {
		return url.toString();
	}

	protected final void appendParam(String key, String value) {
		// Null or empty values are skipped without using up the "?". Only the value is encoded, so
		// "x y" becomes "x%20y".
		if (value != null && !StringUtil.isEmpty(value)) {

			String separator;
			if (firstParam) {
				firstParam = false;
				separator = "?";
			} else {
				separator = "&";
			}
			url.append(separator);
			url.append(key);
			url.append("=");
			url.append(Uri.encode(value));
		}
	}

}

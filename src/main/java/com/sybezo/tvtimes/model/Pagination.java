/*
 * Holds paging data read from JSON short keys, each kept as the string the response delivered.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Pagination extends BusinessObject {
	@SerializedName(value = "tr")
	private String totalItems;
	@SerializedName(value = "tp")
	private String totalPages;
	@SerializedName(value = "cp")
	private String countPage;
	@SerializedName(value = "pp")
	private String perPage;
	private String isnext;

	private static final long serialVersionUID = 1L;

	/**
	 * Parses "tp" to an int and returns 0 on any failure, including a null pagination, a missing
	 * value or non-numeric text such as "n/a"; "12" gives 12.
	 */
	public static int getTotalPages(Pagination pagination) {
		int totalPages = 0;
		try {
			totalPages = Integer.parseInt(pagination.getTotalPages());
		} catch (Exception e) {
			totalPages = 0;
		}
		return totalPages;

	}

	public String getIsnext() {
		return isnext;
	}

	public String getTotalItems() {
		return totalItems;
	}

	public String getTotalPages() {
		return totalPages;
	}

	public String getCountPage() {
		return countPage;
	}

	public String getPerPage() {
		return perPage;
	}

}

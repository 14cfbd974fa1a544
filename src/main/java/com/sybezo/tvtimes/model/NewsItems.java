/*
 * Wraps one page of news results: the "items" array as NewsItem entries and the "pg" pagination
 * block. The list can be replaced through its setter, and getArrlistItem returns whatever list the
 * field then holds.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class NewsItems extends BusinessObject {

	private static final long serialVersionUID = 1L;
	@SerializedName(value = "items")
	private ArrayList<NewsItem> arrListNewsItem;
	@SerializedName(value = "pg")
	private Pagination pagination;

	public void setArrListNewsItem(ArrayList<NewsItem> arrListNewsItem) {
		this.arrListNewsItem = arrListNewsItem;
	}

	public Pagination getPagination() {
		return pagination;
	}

	@Override
	public ArrayList<NewsItem> getArrlistItem() {
		return arrListNewsItem;
	}

}

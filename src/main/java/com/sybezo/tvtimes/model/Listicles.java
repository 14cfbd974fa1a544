/*
 * Holds a listicle response: a lead detail story, its list of story items and an ad block. Its id
 * is taken from the detail story, so getId requires "detail" to be present or it throws a
 * NullPointerException.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class Listicles extends BusinessObject {
	private StoryFeedItems.StoryFeedItem detail;
	private ArrayList<StoryFeedItems.StoryFeedItem> items;
	private AdItem ads;

	private static final long serialVersionUID = 1L;

	public StoryFeedItems.StoryFeedItem getDetail() {
		return detail;
	}

	@Override
	public ArrayList<StoryFeedItems.StoryFeedItem> getArrlistItem() {
		return items;
	}

	@Override
	public String getId() {
		return detail.getId();
	}

	public AdItem getAds() {
		return ads;
	}
}

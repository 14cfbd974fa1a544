/*
 * Models a special feature page: the outer object holds one SpecialDetailItem, which groups the
 * main Special news item with featured, photo and article lists of NewsItem, a video list, a count
 * and named highlight groups. getId is overridden to report the Special item's id, so the model is
 * identified by its main item rather than by a field of its own.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class SpecialDetailModel extends BusinessObject{

	private static final long serialVersionUID = 1L;
	private SpecialDetailItem items;
	
	public SpecialDetailItem getItems() {
		return items;
	}
	
    @Override
    public String getId()
    {
        // Returns null when either the detail item or its Special entry is missing, instead of
        // throwing.
        return items != null && items.Special != null ? items.Special.getId() : null;
    }
	
	public class SpecialDetailItem extends BusinessObject
	{
		private static final long serialVersionUID = 1L;
		private Count cnt;
		private NewsItem Special;
		private ArrayList<NewsItem> Featured;
		private ArrayList<HighLight> Highlights;
		private ArrayList<GalleryVideoItem> Videos;
		private ArrayList<NewsItem> Photos;
		private ArrayList<NewsItem> Articles;
		
        public NewsItem getSpecial() {
			return Special;
		}
        public ArrayList<NewsItem> getFeatured() {
			return Featured;
		}
        public ArrayList<HighLight> getHighlights() {
			return Highlights;
		}
        public ArrayList<GalleryVideoItem> getVideos() {
			return Videos;
		}
        public ArrayList<NewsItem> getPhotos() {
			return Photos;
		}
        public ArrayList<NewsItem> getArticles() {
			return Articles;
		}
        public Count getCnt() {
			return cnt;
		}
	}
	
	/**
	 * A named group of NewsItem picks inside the highlights list.
	 */
	public class HighLight extends BusinessObject
	{
        private static final long serialVersionUID = 1L;
		private String name;
		private ArrayList<NewsItem> pick;
		
        public String getName() {
			return name;
		}
        public ArrayList<NewsItem> getPick() {
			return pick;
		}
	}
}

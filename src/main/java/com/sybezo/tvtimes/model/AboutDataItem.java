/*
 * Bundles lists of news articles, gallery photos and gallery videos under one object. Nothing here
 * assigns the three lists, so each getter returns its field as stored, or null when it was never
 * filled.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class AboutDataItem extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private ArrayList<NewsItem> articles;
    private ArrayList<GalleryPhotoItem> photos;
    private ArrayList<GalleryVideoItem> videos;

    public AboutDataItem() {
        super();
    }

    public ArrayList<NewsItem> getArticles() {
        return this.articles;
    }

    public ArrayList<GalleryPhotoItem> getPhotos() {
        return this.photos;
    }

    public ArrayList<GalleryVideoItem> getVideos() {
        return this.videos;
    }

}

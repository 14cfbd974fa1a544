/*
 * Holds a search response split into sections: three lists of SearchItem under hyphenated keys and
 * one whatson section. The public getNews, getPhotos and getVideos skip the wrapper layers and
 * return the pick list of the first SearchItem in their section, while getWhatson returns the
 * whatson pick list directly. Each of these convenience getters returns null rather than throwing
 * when a layer is missing.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class SearchItems extends BusinessObject
{

    private static final long   serialVersionUID = 1L;

    @SerializedName("toi-news")
    private ArrayList<SearchItem> toiNews;
    @SerializedName("toi-photos")
    private ArrayList<SearchItem> toiPhotos;
    @SerializedName("toi-videos")
    private ArrayList<SearchItem> toiVidoes;
    @SerializedName("whatson")
    private WhatsonSearchItem whatson;

    public ArrayList<SearchItem> getToiNews()
    {
        return toiNews;
    }

    public ArrayList<SearchItem> getToiPhotos()
    {
        return toiPhotos;
    }

    public ArrayList<SearchItem> getToiVidoes()
    {
        return toiVidoes;
    }

    private ArrayList<SearchItem> getResponse()
    {
        return toiNews;
    }

    public ArrayList<NewsItem> getNews()
    {
        // Reads only the first SearchItem's pick list. A null list or a null first entry gives
        // null. An empty list also gives null.
        return toiNews != null && !toiNews.isEmpty() && toiNews.get(0) != null && toiNews.get(0).getToi() != null ? toiNews.get(0).getToi() : null;
    }

    public ArrayList<NewsItem> getPhotos()
    {
        // Same first-entry rule as getNews, applied to the photos section; entries after index 0
        // are ignored.
        return toiPhotos != null && !toiPhotos.isEmpty() && toiPhotos.get(0) != null && toiPhotos.get(0).getToi() != null ? toiPhotos.get(0).getToi() : null;
    }

    public ArrayList<NewsItem> getVideos()
    {
        return toiVidoes != null && !toiVidoes.isEmpty() && toiVidoes.get(0) != null && toiVidoes.get(0).getToi() != null ? toiVidoes.get(0).getToi() : null;
    }
    
    public ArrayList<AutocompleteSearchItems.SearchResponseDoc> getWhatson()
    {
        // Null-safe on the section only; a present whatson object with no pick list also yields
        // null.
        return whatson != null ? whatson.getPickItems() : null;
    }


    /**
     * Private, so only this class can reach it; the outer class may still call its private
     * getPickItems, since Java lets an enclosing class use its nested classes' private members.
     */
    private class WhatsonSearchItem extends BusinessObject
    {
        private static final long serialVersionUID = 1L;
        private ArrayList<AutocompleteSearchItems.SearchResponseDoc> pick;

        private ArrayList<AutocompleteSearchItems.SearchResponseDoc> getPickItems()
        {
            return pick;
        }
    }

    /**
     * One block of results in a section: the pick list of NewsItem plus its Pagination.
     */
    public class SearchItem extends BusinessObject
    {

        private static final long serialVersionUID = 1L;
        private ArrayList<NewsItem>       pick;
        private Pagination               pg;
        private ArrayList<AutocompleteSearchItems.SearchResponseDoc> whatson;

        public ArrayList<NewsItem> getToi()
        {
            return pick;
        }

        public Pagination getPagination()
        {
            return pg;
        }
    }
}

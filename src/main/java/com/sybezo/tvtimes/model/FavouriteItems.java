/*
 * Groups favourite channels under nine category keys, from entertainment to religious, each held
 * as a list of lists of ChannelItem. Every getter returns its field as stored, so a category
 * absent from the source reads null. No method combines the categories, so reading all favourites
 * means calling each getter in turn.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class FavouriteItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    /**
     * Each outer entry is itself a list, so reaching one channel takes two indexes, for example
     * entertainment.get(0).get(0) for the first channel of the first group.
     */
    private ArrayList<ArrayList<ChannelItems.ChannelItem>> entertainment;
    private ArrayList<ArrayList<ChannelItems.ChannelItem>> movies;
    private ArrayList<ArrayList<ChannelItems.ChannelItem>> news;
    private ArrayList<ArrayList<ChannelItems.ChannelItem>> music;
    private ArrayList<ArrayList<ChannelItems.ChannelItem>> sports;
    private ArrayList<ArrayList<ChannelItems.ChannelItem>> kids;
    private ArrayList<ArrayList<ChannelItems.ChannelItem>> lifestyle;
    private ArrayList<ArrayList<ChannelItems.ChannelItem>> documentary;
    private ArrayList<ArrayList<ChannelItems.ChannelItem>> religious;

    public FavouriteItems() {
        super();
    }

    public ArrayList<ArrayList<ChannelItems.ChannelItem>> getEntertainment() {
        return entertainment;
    }

    public ArrayList<ArrayList<ChannelItems.ChannelItem>> getMovies() {
        return movies;
    }

    public ArrayList<ArrayList<ChannelItems.ChannelItem>> getSports() {
        return sports;
    }

    public ArrayList<ArrayList<ChannelItems.ChannelItem>> getKids() {
        return kids;
    }

    public ArrayList<ArrayList<ChannelItems.ChannelItem>> getLifestyle() {
        return lifestyle;
    }

    public ArrayList<ArrayList<ChannelItems.ChannelItem>> getMusic() {
        return music;
    }

    public ArrayList<ArrayList<ChannelItems.ChannelItem>> getNews() {
        return news;
    }

    public ArrayList<ArrayList<ChannelItems.ChannelItem>> getDocumentary() {
        return documentary;
    }

    public ArrayList<ArrayList<ChannelItems.ChannelItem>> getReligious() {
        return religious;
    }
}

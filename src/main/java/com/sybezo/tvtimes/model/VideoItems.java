/*
 * Holds a list of GalleryVideoItem and exposes it through the inherited getArrlistItem accessor.
 */
package com.sybezo.tvtimes.model;

import java.util.ArrayList;

public class VideoItems extends AdItem {


	private static final long serialVersionUID = 1L;
    private ArrayList<GalleryVideoItem> video;
    private String toivideos;

    /**
     * Stores the given list itself, not a copy, so later changes to the caller's list show through
     * getArrlistItem.
     */
    public VideoItems(ArrayList<GalleryVideoItem> videos)
    {
        this.video = videos;
    }

    @Override
    public ArrayList<GalleryVideoItem> getArrlistItem()
    {
        return video;
    }

}

/*
 * A NewsItem variant whose headline comes from its own title field through the getHeadline
 * override, and which adds an image and a detail feed string.
 */
package com.sybezo.tvtimes.model;

public class SpecialItem extends NewsItem
{
    private static final long serialVersionUID = 1L;
    private String            title;
    private String            image;
    private String detailfeed;

    @Override
    public String getHeadline()
    {
        return title;
    }

    public String getImage()
    {
        return image;
    }

	public String getDetailfeed() {
		return detailfeed;
	}
    
}

/*
 * Models a story feed: a list of StoryFeedItem entries, each a full story with headline, body,
 * byline, agency, dateline, caption, web URL, domain, section, template, description, image id, a
 * slideshow, ads, and lists of image and video entries. Most JSON keys are short codes mapped onto
 * descriptive field names through @SerializedName, while fields without the annotation, such as
 * id, desc, imageid and ads, use their own names as keys under Gson's default. Images and videos
 * share the StoryFeedImageItems type, which holds only id, caption, template and domain.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class StoryFeedItems extends BusinessObject
{

    private static final long    serialVersionUID = 1L;

    /**
     * getIt returns this list as stored, so it is null when never assigned.
     */
    private ArrayList<StoryFeedItem> it;
    public ArrayList<StoryFeedItem> getIt()
    {
        return it;
    }

    public class StoryFeedItem extends BusinessObject
    {
        private static final long      serialVersionUID = 1L;
        private String                 id;
        @SerializedName("hl")
        private String                 headline;
        /**
         * The capitalised key "Story" must match exactly, since Gson matches names
         * case-sensitively by default.
         */
        @SerializedName("Story")
        private String                 story;
        @SerializedName("bl")
        private String                 byLine;
        @SerializedName("ag")
        private String                 agency;
        @SerializedName("dl")
        private String                 dateLine;
        @SerializedName("cap")
        private String                 caption;
        /**
         * Videos reuse the image entry type, so a video entry exposes only id, caption, template
         * and domain.
         */
        @SerializedName("vdo")
        private ArrayList<StoryFeedImageItems> videoItems;
        @SerializedName("image")
        private ArrayList<StoryFeedImageItems> image;
        @SerializedName("wu")
        private String                 webUrl;
        @SerializedName("dm")
        private String                 domain;
        @SerializedName("sec")
        private String                 secValue;
        /**
         * The "tn" key feeds template, which getTemplate returns; StoryFeedImageItems maps the
         * same key the same way.
         */
        @SerializedName("tn")
        private String                 template;
        private String                 desc;
        private String                 imageid;
        /**
         * The "slideshow" key holds one GalleryPhotoItem object, not a list.
         */
        @SerializedName("slideshow")
        private GalleryPhotoItem slideshowItem;
        /**
         * No annotation, so the key is "ads"; read through getAds.
         */
        private AdItem ads;

        
        public String getTemplate()
        {
            return template;
        }
        
        public String getDesc()
        {
            return desc;
        }


        public String getSecValue()
        {
            return secValue;
        }

        
        public String getImageid()
        {
            return imageid;
        }
        
        public GalleryPhotoItem getSlideshowItem()
        {
        	return slideshowItem;
        }

        /**
         * Overrides the inherited id accessor to return this entry's own id field.
         */
        @Override
        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getHeadline()
        {
            return headline;
        }

        public void setHeadline(String headline)
        {
            this.headline = headline;
        }

        public String getAgency()
        {
            return agency;
        }

        public String getDateLine()
        {
            return dateLine;
        }

        public void setDateLine(String dateLine)
        {
            this.dateLine = dateLine;
        }

        public String getWebUrl()
        {
            return webUrl;
        }

        public void setWebUrl(String webUrl)
        {
            this.webUrl = webUrl;
        }

        public String getCaption()
        {
            return caption;
        }

        public void setCaption(String caption)
        {
            this.caption = caption;
        }

        /**
         * Returns the list read from "vdo"; null when the key is absent.
         */
        public ArrayList<StoryFeedImageItems> getVideosArray()
        {
            return videoItems;
        }

        /**
         * Returns the list read from "image"; null when the key is absent.
         */
        public ArrayList<StoryFeedImageItems> getImagesArray()
        {
            return image;
        }

        public String getStory()
        {
            return story;
        }

        public void setStory(String story)
        {
            this.story = story;
        }

        public String getByLine() {
			return byLine;
		}

		public String getDomain()
        {
            return domain;
        }

        public void setDomain(String domain)
        {
            this.domain = domain;
        }

        public AdItem getAds()
        {
            return ads;
        }
    }

    /**
     * An image or video entry; setTemplate is its only setter, so callers can change the template
     * after the entry is built while the other fields stay as read.
     */
    public class StoryFeedImageItems extends BusinessObject
    {

        private static final long serialVersionUID = 1L;
        private String            id;
        @SerializedName("cap")
        private String            caption;
        @SerializedName("tn")
        private String            template;
        @SerializedName("dm")
        private String            domain;

        @Override
        public String getId()
        {
            return id;
        }

        public String getCaption()
        {
            return caption;
        }

        public String getTemplate()
        {
            return template;
        }

        public void setTemplate(String template)
        {
            this.template = template;
        }

        public String getDomain()
        {
            return domain;
        }

    }

}

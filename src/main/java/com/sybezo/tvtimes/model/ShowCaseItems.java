/*
 * Maps the JSON of either a gallery page or a photo story. @SerializedName ties the short JSON
 * keys to readable fields: a gallery fills photoItems and pagination, and a story fills
 * showCaseItem, whose own photos are also HeadItems. ads has no annotation, so Gson takes its key
 * from the field name.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * A photo gallery page ("items", "pg") or a photo story ("detail"), each photo a HeadItem.
 */
public class ShowCaseItems extends BusinessObject {

    private static final long serialVersionUID = 1L;
    @SerializedName("items")
    private ArrayList<HeadItem> photoItems;
    @SerializedName("pg")
    private Pagination pagination;
    @SerializedName("detail")
    private ShowCaseItem showCaseItem;
    private AdItem ads;

    public ArrayList<HeadItem> getPhotoItems() {
        return photoItems;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public ShowCaseItem getShowCaseItem() {
        return showCaseItem;
    }

    public AdItem getAds() {
        return ads;
    }

    /**
     * HeadItem serves both gallery photos and story photos. Unlike ShowCaseItem, it has setters,
     * so callers can build or edit one.
     */
    public class HeadItem extends BusinessObject {

        private static final long serialVersionUID = 1L;
        private String id;
        @SerializedName("hl")
        private String headLine;
        @SerializedName("cap")
        private String caption;
        /**
         * The imagefilepath key lands in the imageUrl field.
         */
        @SerializedName("imagefilepath")
        private String imageUrl;
        @SerializedName("wu")
        private String webUrl;
        @SerializedName("dl")
        private String dateLine;
        @SerializedName("ag")
        private String agency;

        /**
         * Overrides BusinessObject's id getter with the parsed "id" value.
         */
        @Override
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeadLine() {
            return headLine;
        }

        public void setHeadLine(String headLine) {
            this.headLine = headLine;
        }

        /**
         * getMediaCaption and setCaption both act on the field filled from "cap".
         */
        public String getMediaCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getDateLine() {
            return dateLine;
        }

        public String getAgency() {
            return agency;
        }
    }

    /**
     * ShowCaseItem has getters only, so it keeps what parsing put in. Unlike HeadItem, it has no
     * image field.
     */
    public class ShowCaseItem extends BusinessObject {

        private static final long serialVersionUID = 1L;
        private String id;
        @SerializedName("hl")
        private String headLine;
        @SerializedName("cap")
        private String caption;
        @SerializedName("wu")
        private String webUrl;
        @SerializedName("dl")
        private String dateLine;
        @SerializedName("ag")
        private String agency;
        /**
         * A story's photos come from its own "items" key, which is separate from the top-level
         * "items" of a gallery page.
         */
        @SerializedName("items")
        private ArrayList<HeadItem> headItems;

        @Override
        public String getId() {
            return id;
        }

        public String getHeadLine() {
            return headLine;
        }

        public String getCaption() {
            return caption;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getDateLine() {
            return dateLine;
        }

        public String getAgency() {
            return agency;
        }

        public ArrayList<HeadItem> getHeadItems() {
            return headItems;
        }
    }
}

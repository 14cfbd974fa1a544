/*
 * Holds one page of comments: Gson fills the list from the key it and the paging data from pg, and
 * getArrlistItem overrides the base method to return that list. Each CommentItem maps short JSON
 * keys to readable fields. Only fromName and comment have setters, so just those two can be
 * altered after loading.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * This class stores all the comment related information related to any article
 */

public class CommentItems extends BusinessObject {

    private static final long serialVersionUID = 1L;

    @SerializedName(value = "it")
    private ArrayList<CommentItem> arrListCommentsItems;

    @SerializedName(value = "pg")
    private Pagination pagination;

    /**
     * Non-static, so every comment entry is tied to an enclosing CommentItems instance.
     */
    public class CommentItem extends BusinessObject {

        private static final long serialVersionUID = 1L;

        @SerializedName(value = "dl")
        private String dateline;

        @SerializedName(value = "loc")
        private String location;

        @SerializedName(value = "ct")
        private String comment;

        @SerializedName(value = "iu")
        private String userImage;

        @SerializedName(value = "frm")
        private String fromName;

        @SerializedName(value = "rootid")
        private String rootId;

        @SerializedName(value = "parentid")
        private String parentId;

        /**
         * The vote counts and the rating below stay strings, so callers must parse them before
         * doing arithmetic, and a missing key leaves null rather than zero.
         */
        @SerializedName(value = "recomm")
        private String recommend;

        @SerializedName(value = "disag")
        private String dislike;

        @SerializedName(value = "ag")
        private String like;

        @SerializedName(value = "rt")
        private String reviewRating;

        public String getReviewRating() {
            return reviewRating;
        }

        public String getDateline() {
            return dateline;
        }

        public String getLocation() {
            return location;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getParentId() {
            return parentId;
        }

        public String getRootId() {
            return rootId;
        }

        public String getLike() {
            return like;
        }

        public String getDislike() {
            return dislike;
        }

        public String getRecommend() {
            return recommend;
        }


    }


    /**
     * Returns the stored list itself; when the it key is absent this is null, not an empty list.
     */
    @Override
    public ArrayList<CommentItem> getArrlistItem() {
        return arrListCommentsItems;
    }

    /**
     * The Pagination read from pg, returned as stored.
     */
    public Pagination getPagination() {
        return pagination;
    }

}

/*
 * Pairs an id with its comment count, both strings, which Gson reads from the JSON keys id and cc.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class CommentCountModel extends BusinessObject {

    private static final long serialVersionUID = 1L;

    @SerializedName(value = "cc")
    private String commentCount;

    @SerializedName(value = "id")
    private String id;

    /**
     * Overrides the base getId to return this model's own field.
     */
    @Override
    public String getId() {
        return id;
    }

    public String getCommentCount() {
        return commentCount;
    }
}

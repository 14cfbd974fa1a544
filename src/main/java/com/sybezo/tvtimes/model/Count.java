/*
 * Holds article, video, photo and comment counts that Gson reads from acnt, vcnt, pcnt and ccnt,
 * kept as strings that callers must parse.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Count extends BusinessObject {

    private static final long serialVersionUID = 1L;
    @SerializedName(value = "acnt")
    private String articleCount;
    @SerializedName(value = "vcnt")
    private String videoCount;
    @SerializedName(value = "pcnt")
    private String photoCount;
    @SerializedName(value = "ccnt")
    private String commentsCount;

    /**
     * The empty body still runs BusinessObject's no-arg constructor implicitly.
     */
    public Count() {

    }

    public String getArticleCount() {
        return articleCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public String getCommentsCount() {
        return commentsCount;
    }
}

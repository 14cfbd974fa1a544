/*
 * Carries one cast member's id, name and image file path as plain strings, exposed read-only, so
 * an unset field reads null.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

public class Actor extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private String castid;
    private String castname;
    private String castimagefilepath;

    public Actor() {
        super();
    }

    public String getCastid() {
        return castid;
    }

    public String getCastname() {
        return castname;
    }

    public String getCastimagefilepath() {
        return castimagefilepath;
    }

}

/*
 * Models a programme image gallery as three nested layers: the outer object holds one gallery, the
 * gallery holds a list of images plus a record count, and each image holds a file path and a
 * thumbnail. Nothing in these classes assigns the fields, so every getter returns the value the
 * instance was populated with, or null.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ProgrammeImageGalleryItems extends BusinessObject
{

    private static final long serialVersionUID = 1L;
    private ProgrammeImageGalleryItem       programmeimagegallery;

    public ProgrammeImageGalleryItem getProgrammeimagegallery()
    {
        return programmeimagegallery;
    }

    public class ProgrammeImageGalleryItem extends BusinessObject
    {

        private static final long        serialVersionUID = 1L;
        private ArrayList<ProgrammeImageItem> programmeimages;
        /**
         * The record count is kept as a String, so callers must parse it before doing arithmetic
         * with it.
         */
        private String          noofrecords;

        public ArrayList<ProgrammeImageItem> getArrProgrammeimages()
        {
            return programmeimages;
        }

        public String getNoofrecords()
        {
            return noofrecords;
        }

    }

    public class ProgrammeImageItem extends BusinessObject
    {

        public static final long serialVersionUID = 1L;
        private String           imagefilepath;
        private String           thumbnail;

        public String getImagefilepath()
        {
            return imagefilepath;
        }

        public String getThumbnail()
        {
            return thumbnail;
        }
    }
}

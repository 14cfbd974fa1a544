/*
 * Holds a "photo" array of programme photo entries, each a gallery photo item with extra fields
 * for the image path, programme id, programme name and thumbnail, read from keys matching their
 * names. The list is exposed through getArrlistItem.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class PhotoItems extends BusinessObject {
	private ArrayList<PhotoItem> photo;
	private static final long serialVersionUID = 1L;

	@Override
	public ArrayList<PhotoItem> getArrlistItem() {
		return photo;
	}

	public class PhotoItem extends GalleryPhotoItem {

		private String imagefilepath;
		private String programid;
		private String programmename;
		private String thumbnail;
		private static final long serialVersionUID = 1L;

		public String getImagefilepath() {
			return imagefilepath;
		}

		public String getProgramid() {
			return programid;
		}

		public String getProgrammename() {
			return programmename;
		}

		public String getThumbnail() {
			return thumbnail;
		}
	}
}

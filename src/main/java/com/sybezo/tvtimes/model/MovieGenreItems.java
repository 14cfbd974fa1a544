/*
 * Holds a movie genre response: the "moviegenres" object wraps a "moviegenre" array whose entries
 * each carry a sub-genre name. The list is exposed through GenreTag's getArrlistItem, so callers
 * go through getMoviegenres first, which returns null if that block is missing.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class MovieGenreItems extends BusinessObject {
	private GenreTag moviegenres;
	private static final long serialVersionUID = 1L;

	public GenreTag getMoviegenres() {
		return moviegenres;
	}

	public class GenreTag extends BusinessObject {
		private ArrayList<MovieGenreItem> moviegenre;
		private static final long serialVersionUID = 1L;

		@Override
		public ArrayList<MovieGenreItem> getArrlistItem() {
			return moviegenre;
		}
	}

	public class MovieGenreItem extends BusinessObject {
		private String subgenrename;
		private static final long serialVersionUID = 1L;

		public String getSubgenrename() {
			return subgenrename;
		}

	}
}

/*
 * Wraps a language-specific recommendation response whose single inner object holds now-playing
 * programmes, top videos, top programmes, channels, specials and photos. Convenience getters on
 * the outer class reach into that inner object and return null for any section the response left
 * out.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class LanguageRecommendationItems extends BusinessObject {
	private LanguageRecommendation languagerecommendation;

	private static final long serialVersionUID = 1L;

	public LanguageRecommendation getLr() {
		return languagerecommendation;
	}

	/**
	 * Each section getter dereferences languagerecommendation directly, so all of them require
	 * that inner object to have been deserialized; a missing section then comes back as null.
	 */
	public ArrayList<ProgrammeItem> getNowShowing() {
		if (languagerecommendation.getNowplaying() != null) {
			return languagerecommendation.getNowplaying();
		}
		return null;
	}

	/**
	 * Unwraps the VideoItems container to its list through getArrlistItem; a missing "topvideos"
	 * block yields null rather than an empty list.
	 */
	public ArrayList<GalleryVideoItem> getVideos() {
		if (languagerecommendation.getTopvideos() != null) {
			return languagerecommendation.getTopvideos().getArrlistItem();
		}
		return null;
	}

	/**
	 * Reads the inner field directly, which works because an outer class may access the private
	 * members of its inner class.
	 */
	public ArrayList<ProgrammeItem> getPopularShows() {
		if (languagerecommendation.topprogrammesfortoday != null) {
			return languagerecommendation.topprogrammesfortoday;
		}
		return null;
	}

	public ArrayList<ChannelItems.ChannelItem> getPopularChannels() {
		if (languagerecommendation.topprogrammesbychannel != null) {
			return languagerecommendation.topprogrammesbychannel;
		}
		return null;
	}

	public ArrayList<SpecialItem> getSpecials() {
		if (languagerecommendation.topspecials != null) {
			return languagerecommendation.topspecials;
		}
		return null;
	}

	public ArrayList<NewsItem> getPhotos() {
		if (languagerecommendation.topphotos != null) {
			return languagerecommendation.topphotos;
		}
		return null;
	}

	/**
	 * Inner object whose fields are filled from JSON keys matching their names; the private
	 * constructor keeps code outside LanguageRecommendationItems from constructing it.
	 */
	public class LanguageRecommendation extends BusinessObject {

		private static final long serialVersionUID = 1L;
		private ArrayList<ProgrammeItem> nowplaying;
		private VideoItems topvideos;
		private ArrayList<ProgrammeItem> topprogrammesfortoday;
		private ArrayList<ChannelItems.ChannelItem> topprogrammesbychannel;
		private ArrayList<SpecialItem> topspecials;
		private ArrayList<NewsItem> topphotos;

		private LanguageRecommendation() {
		}

		public ArrayList<ProgrammeItem> getNowplaying() {
			return nowplaying;
		}

		public VideoItems getTopvideos() {
			return topvideos;
		}

		public ArrayList<ProgrammeItem> getTopprogrammesfortoday() {
			return topprogrammesfortoday;
		}

		public ArrayList<ChannelItems.ChannelItem> getTopprogrammesbychannel() {
			return topprogrammesbychannel;
		}

		public ArrayList<NewsItem> getTopphotos() {
			return topphotos;
		}
	}
}

/*
 * Parses a nested language, genre and channel tree and flattens it into one channel-name list per
 * language. getChannelsByLanguage walks the language items, then their genres, then each genre's
 * channel names, dropping duplicates within each language.
 */
package com.sybezo.tvtimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class MovieFilterChannelItems extends BusinessObject {
  private static final long serialVersionUID = 1L;
  private Language languagesandgenresandchannels;

  public Language getLanguagesandgenresandchannels() {
    return languagesandgenresandchannels;
  }

  public HashMap<String, ArrayList<String>> getChannelsByLanguage() {
    HashMap<String, ArrayList<String>> hmLanguage = new HashMap<>();
    if (languagesandgenresandchannels != null) {
      for (LanguageItem languageItem : languagesandgenresandchannels.getLanguage()) {
        ArrayList<String> list = new ArrayList<>();
        for (Genre genre : languageItem.getGenresandchannels().getGenre()) {
          list.addAll(genre.getChannellist().getChannelname());
        }
        hmLanguage.put(languageItem.lanaguage, new ArrayList<>(new HashSet<>(list)));
      }
    }
    return hmLanguage;
  }

  private class ChannelListItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private ArrayList<String> channelname;

    public ArrayList<String> getChannelname() {
      return channelname;
    }
  }

  private class Genre extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private ChannelListItems channellist;
    private String genreName;

    public ChannelListItems getChannellist() {
      return channellist;
    }
  }

  private class GenreAndChannels extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private ArrayList<Genre> genre;

    public ArrayList<Genre> getGenre() {
      return genre;
    }
  }

  private class Language extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private ArrayList<LanguageItem> language;

    public ArrayList<LanguageItem> getLanguage() {
      return language;
    }
  }

  private class LanguageItem extends BusinessObject {
    private static final long serialVersionUID = 1L;
    @SerializedName(value = "@lg")
    private String lanaguage;
    private GenreAndChannels genresandchannels;

    public GenreAndChannels getGenresandchannels() {
      return genresandchannels;
    }
  }
}

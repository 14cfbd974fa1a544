/*
 * Models a channel language list: the outer object holds a LanguagesListItem whose list contains
 * LanguageNameItem entries. Each entry pairs a language name with a checked flag that callers can
 * toggle.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ChannelLanguageListItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private LanguagesListItem channellanguagelist;

    public ChannelLanguageListItems() {
        super();
    }

    public LanguagesListItem getChannellanguagelist() {
        return channellanguagelist;
    }

    public class LanguagesListItem extends BusinessObject {
        private static final long serialVersionUID = 1L;
        private ArrayList<LanguageNameItem> languages;

        public LanguagesListItem() {

            super();
        }

        /**
         * Returns the list itself, so checked changes made through its entries persist in this
         * model.
         */
        public ArrayList<LanguageNameItem> getLanguages() {
            return languages;
        }
    }

    public class LanguageNameItem extends BusinessObject {
        private static final long serialVersionUID = 1L;
        /**
         * Set to false when each entry is constructed; setChecked is the only method here that
         * changes it, while the name stays read-only.
         */
        private boolean checked = false;
        private String languagename;

        public LanguageNameItem() {

            super();
        }

        public String getLanguagename() {
            return languagename;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

}

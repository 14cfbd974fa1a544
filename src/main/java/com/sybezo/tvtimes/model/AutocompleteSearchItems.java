/*
 * Models an autocomplete search result: the outer object wraps an AutocompleteResponse holding a
 * match count, a start offset and a list of SearchResponseDoc entries. Each doc carries an id, a
 * headline, prompt text, and category and genre strings. It also has favourite and watchlist
 * flags, the only values with setters, so a doc can be marked after loading.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class AutocompleteSearchItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private AutocompleteResponse response;

    public AutocompleteSearchItems() {
        super();
    }

    public AutocompleteResponse getResponse() {
        return response;
    }

    public class AutocompleteResponse extends BusinessObject {
        private static final long serialVersionUID = 1L;
        /**
         * Primitive ints, so an unset count or offset reads 0 rather than null.
         */
        private int numFound;
        private int start;
        private ArrayList<SearchResponseDoc> docs;


        public AutocompleteResponse() {

            super();
        }

        public int getNumFound() {
            return numFound;
        }

        public int getStart() {
            return start;
        }

        /**
         * Returns the list itself, not a copy.
         */
        public ArrayList<SearchResponseDoc> getDocs() {
            return docs;
        }
    }

    public class SearchResponseDoc extends BusinessObject {
        private static final long serialVersionUID = 1L;
        private String id;
        /**
         * Stored as h1 but read through getHeadline.
         */
        private String h1;
        private String autoprompt;
        private String categoryid;
        private String category;
        private String genre;
        private String subgenre;
        /**
         * Both flags start false on each new doc until their setters change them.
         */
        private boolean isFavourite;
        private boolean isInWatchlist;

        public SearchResponseDoc() {

            super();
        }

        public String getGenre() {
            return genre;
        }


        public String getAutoprompt() {
            return autoprompt;
        }


        public String getCategoryid() {
            return categoryid;
        }


        public String getCategory() {
            return category;
        }


        public String getSubgenre() {
            return subgenre;
        }

        /**
         * Overrides the base getId to return this doc's own id field.
         */
        @Override
        public String getId() {
            return id;
        }


        public String getHeadline() {
            return h1;
        }


        public boolean isFavourite() {
            return isFavourite;
        }

        public void setIsFavourite(boolean isFavourite) {
            this.isFavourite = isFavourite;
        }

        public boolean isInWatchlist() {
            return isInWatchlist;
        }

        public void setIsInWatchlist(boolean isInWatchlist) {
            this.isInWatchlist = isInWatchlist;
        }


    }
}

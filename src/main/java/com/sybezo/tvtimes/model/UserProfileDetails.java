/*
 * Models a user's profile as one UserProfileDetail grouping five sections: reminders and ratings
 * each wrap one ProgrammeItem, favourites wrap a ProgrammeItems list and a ChannelItems list,
 * searches hold plain search strings, and browsing holds a list of BrowsedContent name and id
 * pairs. Each level only stores and returns what it was given, so any getter along the chain, from
 * getUserprofiledetails down to the lists, may return null and callers must check every step.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class UserProfileDetails extends BusinessObject
{

    private static final long serialVersionUID = 1L;
    private UserProfileDetail userprofiledetails;

    public UserProfileDetail getUserprofiledetails()
    {
        return userprofiledetails;
    }

    public class UserProfileDetail extends BusinessObject
    {
        private static final long serialVersionUID = 1L;
        /**
         * The sections are non-static inner classes, so an instance created with new needs an
         * enclosing UserProfileDetail, which itself needs a UserProfileDetails.
         */
        private UserReminderDetails userreminderdetails;
        private UserFavoriteDetails userfavoritedetails;
        private UserRatingDetails   userratingdetails;
        private UserSearchDetails   usersearchdetails;
        private UserBrowseDetails userbrowsedetails;

        public UserReminderDetails getUserreminderdetails()
        {
            return userreminderdetails;
        }

        public UserFavoriteDetails getUserfavoritedetails()
        {
            return userfavoritedetails;
        }

        public UserRatingDetails getUserratingdetails()
        {
            return userratingdetails;
        }

        public UserSearchDetails getUsersearchdetails()
        {
            return usersearchdetails;
        }

        public UserBrowseDetails getUserbrowsedetails()
        {
            return userbrowsedetails;
        }

        public class UserReminderDetails extends BusinessObject
        {
            private static final long serialVersionUID = 1L;
            /**
             * Holds a single programme, not a list, so the reminder section carries at most one
             * ProgrammeItem.
             */
            private ProgrammeItem     programme;

            public ProgrammeItem getProgramme()
            {
                return programme;
            }
        }

        public class UserFavoriteDetails extends BusinessObject
        {
            private static final long serialVersionUID = 1L;
            /**
             * Favourites keep programmes and channels apart, each as its own list wrapper rather
             * than one mixed list.
             */
            private ProgrammeItems    programmes;
            private ChannelItems      channels;

            public ProgrammeItems getProgrammes()
            {
                return programmes;
            }

            public ChannelItems getChannels()
            {
                return channels;
            }
        }

        public class UserRatingDetails extends BusinessObject
        {
            private static final long serialVersionUID = 1L;
            /**
             * Like the reminder section, a single ProgrammeItem rather than a list.
             */
            private ProgrammeItem     programme;

            public ProgrammeItem getProgramme()
            {
                return programme;
            }
        }

        public class UserSearchDetails extends BusinessObject
        {
            private static final long serialVersionUID = 1L;
            /**
             * Plain strings with no ids, unlike browsed contents, which pair a name with an id.
             */
            private ArrayList<String> searchedcontents;

            public ArrayList<String> getSearchedcontents()
            {
                return searchedcontents;
            }
        }

        public class UserBrowseDetails extends BusinessObject
        {
            private static final long serialVersionUID = 1L;
            private ArrayList<BrowsedContent> browsedcontents;

            public ArrayList<BrowsedContent> getBrowsedcontents()
            {
                return browsedcontents;
            }

            /**
             * Nested three levels deep; outside code names it as
             * UserProfileDetails.UserProfileDetail.UserBrowseDetails.BrowsedContent.
             */
            public class BrowsedContent extends BusinessObject
            {
                private static final long serialVersionUID = 1L;
                private String            browsedcontentname;
                /**
                 * The id is a String, so compare it with equals rather than ==.
                 */
                private String            browsedcontentid;

                public String getBrowsedcontentname()
                {
                    return browsedcontentname;
                }

                public String getBrowsedcontentid()
                {
                    return browsedcontentid;
                }

            }
        }
    }
}

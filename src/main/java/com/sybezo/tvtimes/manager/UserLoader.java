/*
 * Turns a feed response into one call on a UserCallback. UserResponseHandler implements
 * FeedManager's OnDataProcessed, so it receives the processed response and reports either the
 * loaded User or an error text.
 */
package com.sybezo.tvtimes.manager;

import android.text.TextUtils;

import com.library.basemodels.Response;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melrodor.library.models.User;

public final class UserLoader   {

    public static UserLoader instance;


    public UserLoader() { }


    public interface    UserCallback {

        void    onUserLoaded(User user);

        void    onError(String error);
    }

    public static final class UserResponseHandler implements FeedManager.OnDataProcessed {

        final   UserLoader   loader;

        final   UserLoader.UserCallback callback;

        public UserResponseHandler(UserLoader loader, UserLoader.UserCallback callback) {

            this.loader = loader;

            this.callback = callback;
        }

        /**
         * Exactly one callback method runs per response, and none when callback is null. A
         * succeeded feed whose user code is "200" loads the user. Otherwise the user's own error
         * text is passed on if it has one, and "Request Failed" is used when it has none or the
         * feed itself failed.
         */
        @Override
        public final void onDataProcessed(Response response) {

            FeedResponse feedResponse = (FeedResponse)response;

            if (feedResponse.hasSucceeded()) {

                User user = (User)(feedResponse.getBusinessObj());

                if (    TextUtils.isEmpty(user.getCode())==false &&
                        user.getCode().equalsIgnoreCase("200") ) {

                    if (callback != null) { callback.onUserLoaded(user); }
                }
                else if (    TextUtils.isEmpty(user.getError())==false ) {

                    if (callback != null) { callback.onError(user.getError()); }
                }
                else {

                    if (callback != null) { callback.onError("Request Failed"); }
                }
            }
            else {

                if (callback != null) { callback.onError("Request Failed"); }
            }
        }
    }
}

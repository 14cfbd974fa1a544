package com.sybezo.tvtimes.manager;

import com.melrodor.library.models.User;

public final class UserLoader   {

    public static UserLoader instance;


    public UserLoader() { }


    public interface    UserCallback {

        void    onUserLoaded(User user);

        void    onError(String error);
    }
}

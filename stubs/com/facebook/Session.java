// Stand-in for the Facebook SDK 3 session: there is no Facebook login here; a session opens with no token and no user behind it.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Date;
import java.util.List;

public class Session {
    private static Session active;
    private SessionState state = SessionState.CREATED;

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return active;
    }

    public static void setActiveSession(Session session) {
        active = session;
    }

    /**
     * This opens at once and calls back synchronously, ignoring allowLoginUI; the Facebook SDK 3
     * may show its login screen and report the state later.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session(activity);
        setActiveSession(session);
        session.open(callback);
        return session;
    }

    /** No session is ever saved, so none is restored. */
    public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback, Bundle bundle) {
        return null;
    }

    public static void saveSession(Session session, Bundle bundle) {
    }

    public final boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public final boolean isClosed() {
        return state == SessionState.CLOSED;
    }

    public final SessionState getState() {
        return state;
    }

    public final void openForRead(OpenRequest request) {
        open(request.callback);
    }

    /**
     * Only the state changes here, and no StatusCallback hears of the close.
     */
    public final void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
    }

    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public final String getAccessToken() {
        return "";
    }

    public final Date getExpirationDate() {
        return null;
    }

    private void open(StatusCallback callback) {
        state = SessionState.OPENED;
        if (callback != null) {
            callback.call(this, state, null);
        }
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class OpenRequest {
        StatusCallback callback;

        public OpenRequest(Activity activity) {
        }

        public final OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }

        public final OpenRequest setRequestCode(int requestCode) {
            return this;
        }

        public final OpenRequest setPermissions(List<String> permissions) {
            return this;
        }
    }
}

// Stand-in for the Facebook SDK 3 Graph request: no Graph API here; every request answers with no user and no data.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

public class Request {
    private final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
        callback.onCompleted(null, new Response());
    }

    public final void executeAsync() {
        callback.onCompleted(new Response());
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface Callback {
        void onCompleted(Response response);
    }
}

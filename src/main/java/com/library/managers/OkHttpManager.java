/*
 * Lazily creates one OkHttpAdapter behind the HttpAdapter interface and forwards FeedManager's
 * GET, POST and cookie-clearing calls to it. The adapter is built with the context of the first
 * getInstance call; later contexts are ignored.
 */
package com.library.managers;

import android.content.Context;

import com.library.adapter.HttpAdapter;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.OkHttpAdapter;

public class OkHttpManager {
    private static final String TAG = OkHttpManager.class.getSimpleName();
    private static OkHttpManager sInstance;
    private HttpAdapter mHttpAdapter;

    private OkHttpManager() {}

    /**
     * Synchronized so that concurrent background jobs cannot build two adapters.
     */
    public static synchronized OkHttpManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OkHttpManager();
            sInstance.mHttpAdapter = new OkHttpAdapter(context);
        }
        return sInstance;
    }

    public void executeGetRequest(FeedParams.GetReqFeedParam param, FeedResponse feedResponse) {
        mHttpAdapter.executeGet(param, feedResponse);
    }

    public void executePostRequest(FeedParams.PostReqFeedParam param, FeedResponse feedResponse) {
        mHttpAdapter.executePost(param, feedResponse);
    }

    public void clearCookies(boolean shouldClear){
        if(mHttpAdapter != null){
            mHttpAdapter.clearCookies(shouldClear);
        }
    }
}

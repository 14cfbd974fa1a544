/*
 * Builds an OkHttp GET request from a GetReqFeedParam, runs it through the shared OkHttpAdapter
 * and copies the outcome into the caller's FeedResponse. The URL and headers come from the param,
 * and then the param turns the adapter's cache on or off. When a cache time is given and caching
 * is on, a Cache-Control max-age header is added. Calls must happen in this order: the cache flag
 * is set before it is read, and any cache entry is evicted before the request runs. Success, HTTP
 * errors and network exceptions each end in a status code on the response.
 */
package com.library.adapter;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.NameValuePair;
import com.library.helpers.OkHttpAdapter;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

/**
 * OKGetFeedRequest HTTP Handler to handle GET typed requests
 *
 */
public class OKGetFeedRequest implements FeedRequest {

    private static final String TAG = OKGetFeedRequest.class.getSimpleName();

    private FeedParams.GetReqFeedParam getRequest;
    private OkHttpAdapter mAdapter;

    public OKGetFeedRequest(FeedParams.GetReqFeedParam getRequest_, OkHttpAdapter adapter_) {
        getRequest = getRequest_;
        mAdapter = adapter_;
    }

    public void execute(FeedResponse response) {
        Request okHttpGetRequest;
        // Trims the URL and encodes inner spaces, so " a b " becomes "a%20b".
        String modifiedUrl = getRequest.url.trim().replace(" ", "%20");
        String cacheControlHeaderVal = null;

        Request.Builder okReqBuilder = new Request.Builder().url(modifiedUrl);
        if (getRequest.httpHeaderParams != null) {
            for (NameValuePair nmv : getRequest.httpHeaderParams) {
                okReqBuilder.addHeader(nmv.getName(), nmv.getValue());
            }
        }
        // enable/disable cache for this request
        mAdapter.setCacheEnabled(getRequest.isFileCaching);

        // A value of -1 means no cache time, and the Cache-Control header is left as the param's
        // headers set it.
        if (getRequest.cacheTimeInMins != -1) {
            // This reads the flag that setCacheEnabled set just above, so it follows the current
            // request's isFileCaching value.
            if (mAdapter.isCacheEnabled()) {
                // Cache-Control max-age in seconds, capped at Integer.MAX_VALUE
                CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
                int maxAgeMins = getRequest.cacheTimeInMins;
                if (maxAgeMins < 0) {
                    throw new IllegalArgumentException("maxAge < 0: " + maxAgeMins);
                }
                // Converts minutes to seconds as a long so large values cannot overflow, for
                // example 30 minutes gives 1800 seconds.
                long maxAgeSeconds = TimeUnit.MINUTES.toSeconds(maxAgeMins);
                // Values above Integer.MAX_VALUE seconds are clamped to Integer.MAX_VALUE before
                // they are passed to maxAge.
                cacheControlBuilder.maxAge(maxAgeSeconds > 2147483647L ? Integer.MAX_VALUE : (int) maxAgeSeconds, TimeUnit.SECONDS);
                cacheControlHeaderVal = cacheControlBuilder.build().toString();
            }

            // Stays null when caching is off, and then no Cache-Control header is set or removed.
            if (cacheControlHeaderVal != null) {
                // An empty directive string removes the header. Otherwise header() replaces any
                // Cache-Control value that was added from the param.
                if (cacheControlHeaderVal.isEmpty())
                    okReqBuilder.removeHeader("Cache-Control");
                else
                    okReqBuilder.header("Cache-Control", cacheControlHeaderVal);
            }
        }

        okHttpGetRequest = okReqBuilder.build();
        try {
            // refer whether need cleaning in okHTTP cache
            if (getRequest.isToBeRefresh)
                mAdapter.removeCacheEntry(okHttpGetRequest);

            Response httpResponse = mAdapter.execute(okHttpGetRequest);

            // Populating OKHTTP official response to our wrapper response.
            response.setHttpResponse(httpResponse);
            // Only 200 and 201 count as success. wrapHttpError handles every other code.
            if (httpResponse.code() == 200 || httpResponse.code() == 201) {
                String responseString = mAdapter.getResponseBody(httpResponse);
                if (responseString != null) {
                    response.setResonseString(responseString);
                }
                response.setSucessStatus(true);
                // A status code of 1 marks success. The negative codes below mark network
                // failures.
                response.setStatusCode(1);
            } else {
                mAdapter.wrapHttpError(httpResponse, response);
            }
        } catch (UnknownHostException e) {
            response.setStatusCode(-1002);
        } catch (ProtocolException e) {
            if (e.getStackTrace() != null) 
                e.printStackTrace();

            response.setStatusCode(-1005);

        } catch (SocketTimeoutException e) {
            if (e.getStackTrace() != null) 
                e.printStackTrace();

            new StringBuilder("OkHttp: FConnection timeout for URL ").append(modifiedUrl)
                    .append(" Please check your device network.");
            response.setStatusCode(-1003);

        } catch (IOException e) {
            if (e.getStackTrace() != null)
                e.printStackTrace();

            // This catch comes last because the three exceptions caught above are subclasses of
            // IOException. Any other I/O failure records -1004.
            response.setStatusCode(-1004);
        }
    }
}

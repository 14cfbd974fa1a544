/*
 * Refreshes the cached config from a remote endpoint in the background when the stored copy is
 * missing or stale. fetchRootConfig loads the local config, asks CacheConfig.shouldFetch, builds a
 * URL carrying screen size, app id, app version and SDK version, and starts a CacheFetchTask. The
 * task sends a GET, wraps a 200 body in a RemoteConfig, merges each key of its getEtag JSON into
 * CacheConfig, then rebuilds the config map and saves, which restamps lts. Outcomes come back as
 * NetworkResponse values, which onPostExecute ignores.
 */
package com.ixvevel.colombia.android.commons.cache;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import com.ixvevel.colombia.android.internal.AdRequestBuilder;
import com.ixvevel.colombia.android.internal.ColombiaSession;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.SdkContext;
import com.ixvevel.colombia.android.internal.util.StringUtil;
import com.ixvevel.colombia.android.internal.util.UrlResolver;
import com.ixvevel.colombia.android.network.ErrorCode;
import com.ixvevel.colombia.android.network.NetworkResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheFetcher {

    private CacheFetcher() {
    }

      @SuppressLint("NewApi")
    public static void fetchRootConfig() {
        // Must run before shouldFetch, which reads lts from the in-memory config and would find
        // nothing before a load.
        CacheConfig.loadConfig();
        // Fetch only when the stored config is missing or stale
        if (!CacheConfig.shouldFetch()) {
            return;
        }
        final AdRequestBuilder builder = new AdRequestBuilder();
        String cacheUrl = builder.start("https://config.adserver.example", "/cde/sdk/config/rootConfig.htm")
            .withScreenSize(SdkContext.getScreenSize()).withAppId(ColombiaSession.instance().appId)
            .withAppVersion(ColombiaSession.instance().appVersion).withSdkVersion("aos:3.1.14").build();
        Log.logInternal("[Colombia]-aos:3.1.20", "cache URL: " + cacheUrl + " to retreive cache..");
         // On API 11 and later the task goes to the shared thread pool so it does not queue behind
         // other AsyncTasks on the serial default executor.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        (new CacheFetchTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cacheUrl);
         else
        (new CacheFetchTask()).execute(cacheUrl);
    }

    public static final class CacheFetchTask extends AsyncTask<String, Void, NetworkResponse> {

        /**
         * Returns null for a null or empty argument array and INVALID_REQUEST for an empty URL;
         * every other path returns a NetworkResponse.
         */
        private static NetworkResponse fetchCache(final String... urls) {
           final String requestUrl;
            if (urls == null || urls.length == 0)
                return null;
            requestUrl = urls[0];
            if (StringUtil.isEmpty(requestUrl)) {
                return new NetworkResponse(ErrorCode.INVALID_REQUEST);
            }

            URL url;

            // Tries the resolved URL first and falls back to the raw string if resolving or
            // parsing throws; CONNECTION_ERROR comes only when both fail.
            try {
                url = new URL(UrlResolver.resolve(requestUrl));
            } catch (Exception e) {
                try {
                    url = new URL(requestUrl);
                } catch (Exception e1) {
                    return new NetworkResponse(ErrorCode.CONNECTION_ERROR);
                }
            }

            HttpURLConnection connection = null;
            BufferedReader in = null;
            try {
                Log.logInternal("[Colombia]-aos:3.1.20", "Sending request to " + requestUrl + " to retreive cache..");
                connection = (HttpURLConnection) url.openConnection();
                final String userAgent = ColombiaSession.instance()
                    .userAgent();
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setUseCaches(false);
                connection.setRequestMethod("GET");

                // Any status other than 200 skips the body and falls through to INTERNAL_ERROR
                // after the finally block.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String inputLine;
                    String response = "";

                    while ((inputLine = in.readLine()) != null) {
                        // Lines are joined without separators, e.g. {"a": and 1} give {"a":1},
                        // which keeps JSON intact when its line breaks sit between tokens.
                        response += inputLine;
                    }
                    // Closed here and again in finally; a second close on a BufferedReader has no
                    // effect.
                    in.close();
                    final NetworkResponse networkResponse = new NetworkResponse(response, connection.getResponseCode());
                    if (networkResponse.statusCode == HttpURLConnection.HTTP_OK && !StringUtil.isEmpty(networkResponse.body)) {
                        try {
                            Log.logInternal("[Colombia]-aos:3.1.20", networkResponse.body);
                            final RemoteConfig config = new RemoteConfig(new JSONObject(networkResponse.body));
                            // copy the received config key values into the cached config
                            final JSONObject configObj = config.getEtag();
                            // Keys are merged one at a time, so cached keys absent from the
                            // response keep their values, e.g. cached {a:1, b:2} plus response
                            // {b:3} gives {a:1, b:3}.
                            final Iterator<String> e = configObj.keys();
                            while(e.hasNext()) {
                                final String key = e.next();
                                CacheConfig.putConfig(key, configObj.opt(key));
                            }
                            // The map is rebuilt before saving; saveConfig then writes lts with
                            // the current time in seconds.
                            CacheConfig.rebuildConfigMap();
                            CacheConfig.saveConfig();
                        } catch (JSONException e) {
                            // A JSON error is only logged and the success response is still
                            // returned; keys merged before the failure stay in memory but are not
                            // saved.
                            Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", e);
                        }

                        return networkResponse;
                    } else {
                        Log.logInternal("[Colombia]-aos:3.1.20", "cache response code" + networkResponse.statusCode);
                        return new NetworkResponse(ErrorCode.INTERNAL_ERROR);
                    }
                }

            } catch (Exception e) {
                // Any exception while connecting or reading maps to CONNECTION_ERROR; the finally
                // block still closes the reader and disconnects.
                return new NetworkResponse(ErrorCode.CONNECTION_ERROR);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return new NetworkResponse(ErrorCode.INTERNAL_ERROR);
        }

        /**
         * Runs on a worker thread; the result goes to onPostExecute, which does nothing with it.
         */
        @Override
        protected final NetworkResponse doInBackground(String... params) {
            return fetchCache(params);
        }

        @Override
        protected final void onPostExecute(NetworkResponse result) {
        }

        private static void reset() {
        }

    }
}

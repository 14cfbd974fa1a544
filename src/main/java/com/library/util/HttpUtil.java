/*
 * Static helpers for HTTP work. They fetch a URL through the OkHttp-based manager and parse its
 * body as JSON, check response status codes, test network availability, and name the MIME types
 * used in requests.
 */
package com.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.OkHttpManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public final class HttpUtil {
	private static final String TAG = HttpUtil.class.getName();

	public final static MIMETYPE DEFAULT_MIME_TYPE = MIMETYPE.FORM_DATA_URLENCODED;

	public final static String PLAIN_TEXT_TYPE = "text/plain";

	public final static String FORM_DATA_URLENCODED_TYPE = "application/x-www-form-urlencoded";

	public final static String JSON_UTF_8_TYPE = "application/json; charset=utf-8";

	private HttpUtil() {
		//Prevent instantiation
	}

	/**
	 * Any failure, whether in the request or in parsing, is logged and null is returned, so
	 * callers cannot tell a network error from a malformed body.
	 */
	public static JSONObject getJSONfromURL(String url, Context context) {

		// initialize
		JSONObject jsonObject = null;
		FeedParams.GetReqFeedParam feedParam = new FeedParams.GetParamBuilder(url).build();

		FeedResponse feedResponse = new FeedResponse();

		try {
			// The request fills feedResponse in place, and its body string is read only after the
			// call returns.
			OkHttpManager.getInstance(context).executeGetRequest(feedParam, feedResponse);

			String resonseString = feedResponse.getResonseString();
			jsonObject = new JSONObject(resonseString);
		} catch (JSONException exp) {
			Log.e(TAG, "Error parsing data " + exp.toString());
		} catch (Exception e) {
			Log.e(TAG, "Error in http connection " + e.toString());
		}

		// return JSON String
		return jsonObject;

	}

	public static boolean isHTTPResponseValid(FeedResponse response) {

		int responseStatus = response.getStatusCode();

		// Only 200 OK and 201 Created count as valid; every other code, including other 2xx codes
		// such as 204, returns false.
		boolean isOK = responseStatus == HttpURLConnection.HTTP_OK || responseStatus == HttpURLConnection.HTTP_CREATED;

		return isOK;
	}

	private static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manger = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo currentNetwork = manger.getActiveNetworkInfo();
		return (currentNetwork != null) && currentNetwork.isConnected();

	}

	/**
	 * Each constant carries its MIME string, and toString returns that string, so a constant can
	 * be used directly where the type text is expected.
	 */
	public enum MIMETYPE {
		PLAIN_TEXT("text/plain"), FORM_DATA_URLENCODED("application/x-www-form-urlencoded"), JSON_UTF_8(
				"application/json; charset=utf-8");

		public final String mName;

		MIMETYPE(String name) {
			mName = name;
		}

		// Overriding toString method - Java specific
		@Override
		public final String toString() {
			return mName;
		}
	}

}

// Stand-in for the Colombia ad SDK's device context: reads the device's state; the context is set by Colombia.initialize.
package com.ixvevel.colombia.android.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.ixvevel.colombia.android.service.Size;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

public final class SdkContext {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context == null ? null : context.getApplicationContext();
    }

    /** "wifi", "mobile" or "none" */
    public static String getConnectionType() {
        NetworkInfo info = networkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = networkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo networkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static Size getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String toDataUrl(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static void setAdvertisingInfo(String advertisingId, int lite) {
        ColombiaSession.getInstance().lite = lite;
    }

    /** the key's value, or the default when the object or the key is missing */
    public static int getJsonValue(JSONObject object, String key, int defaultValue) {
        return object == null ? defaultValue : object.optInt(key, defaultValue);
    }

    public static long getJsonValue(JSONObject object, String key, long defaultValue) {
        return object == null ? defaultValue : object.optLong(key, defaultValue);
    }

    public static String getJsonValue(JSONObject object, String key, String defaultValue) {
        return object == null || !object.has(key) ? defaultValue : object.optString(key, defaultValue);
    }
}

/*
 * Reads screen size in pixels from the context's display metrics and keeps string values in one
 * private preferences file, shared by every instance.
 */
package com.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Screen size of the device and a small store of string preferences.
 */
public class DeviceResourceManager {

	private static final String PREF_NAME = "DeviceResourceManager";
	private Context mContext;

	public DeviceResourceManager(Context context) {
		mContext = context;
	}

	public int getScreenWidth() {
		return mContext.getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return mContext.getResources().getDisplayMetrics().heightPixels;
	}

	public void addToSharedPref(String key, String value) {
		// apply returns at once and writes to disk in the background; reads through getPrefs see
		// the new value right away.
		getPrefs().edit().putString(key, value).apply();
	}

	public String getDataFromSharedPref(String key) {
		// Null when the key was never stored or was cleared.
		return getPrefs().getString(key, null);
	}

	public void clearSharedPref(String key) {
		getPrefs().edit().remove(key).apply();
	}

	private SharedPreferences getPrefs() {
		return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}

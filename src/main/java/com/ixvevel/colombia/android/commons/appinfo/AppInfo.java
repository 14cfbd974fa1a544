/*
 * Caches the host app's package name, display label and version string in static fields, which
 * loadAppInfo fills from the package manager of the SDK context. The fields hold null until a load
 * succeeds or they are set directly, and a failed load keeps earlier values.
 */
package com.ixvevel.colombia.android.commons.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.SdkContext;

public final class AppInfo {
	private static final String TAG = "[Colombia]-aos:3.1.20APP-INFO";
	public static String packageName;
	public static String appName;
	public static String versionName;

	public static String getPackageName() {
		return packageName;
	}
	@SuppressWarnings("unused")
	private static void setPackageName(String packageName) {
		AppInfo.packageName = packageName;
	}

	private static String getAppName() {
		return appName;
	}
	@SuppressWarnings("unused")
	private static void setAppName(String appName) {
		AppInfo.appName = appName;
	}

	public static String getVersionName() {
		return versionName;
	}
	@SuppressWarnings("unused")
	private static void setVersionName(String versionName) {
		AppInfo.versionName = versionName;
	}

	public static void loadAppInfo() {
		try {
			Context context = SdkContext.getContext();
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai != null) {
				packageName = ai.packageName;
				appName = ai.loadLabel(pm).toString();
			}
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 
					PackageManager.GET_META_DATA);
			String vName = null;
			int vCode;
			if (packageInfo != null) {
				//First - try versionName
				vName = packageInfo.versionName;
				// An empty or missing versionName falls back to versionCode as text, so code 42
				// gives "42". That text is never empty, so the check below skips the update only
				// when packageInfo is null.
				if (vName == null || vName.equals("")) {
					//Second - try versionCode
					vCode = packageInfo.versionCode;
					vName = ""+vCode;
				}
			}
			if (vName != null && !vName.equals("")) {
				versionName = vName;
			}
		} catch (Exception e) {
			Log.logInternalWithThrowable(TAG, "Failed to fill AppInfo", e);
		}
	}
}

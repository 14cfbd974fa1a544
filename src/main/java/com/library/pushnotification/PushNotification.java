package com.library.pushnotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.gcm.a_2;
import com.library.constants.AppConstants;
import com.library.util.DeviceResourceManager;

import java.io.IOException;

/**
 * This is main class to handle GCM push notifications.
 * Use this class to Register the GCM Service and enable push notification.
 */
public class PushNotification {

	public static final String PROPERTY_REG_ID = "registration_id";
	public static final String CLASS_NAME = "push_notification";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private static final String TAG = "PUSH-NOTIFICATION";
	private String regId;
	private Context mContext;
	private a_2 gcm;

	public interface OnNotificationRecieved{
		public void onNotificationRecieved();
	}

	public PushNotification(Context context) {
		// Fails at construction, before any registration, when no sender id is configured.
		if(TextUtils.isEmpty(AppConstants.PUSH_SENDER_ID)) {
			throw new NullPointerException("Feed library says : Please specify SENDER_ID in config file.");
		}
		this.mContext = context;
	}

	/**
	 * @Return : int
	 * @Description
	 * The below method queries the current version of the application using PackageManager.
	 * 
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A failure to resolve the app's own package is rethrown as an unchecked exception.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	/**
	 * @Return : void
	 * @Description
	 * This method registers the App with the Google Push Notification Service. 
	 * 
	 */
	public void enablePushNotification(int appUniqueId, String intentNameForPushNitification) {
		GCMService.notificationIntentName = intentNameForPushNitification ;
		//Check if the device can support Google Push Notification.
		if (checkPlayServices()) {
			gcm = a_2.a(mContext);
			// An empty result means there is no usable cached id, so a new one is requested.
			// Otherwise the cached id is republished and sent to the notifier.
			regId = getRegistrationId(mContext);

			if (TextUtils.isEmpty(regId)) {
				registerInBackground();
			} else {
				DeviceResourceManager deviceMgr = new DeviceResourceManager(mContext);
				deviceMgr.addToSharedPref("GCM_TOKEN", regId);
				sendRegistrationIdToBackend();
			}
		}
	}
	/**
	 * @Return : String
	 * @Description
	 * Gets the Registration Id 
	 * 
	 */
	private String getRegistrationId(Context context) {

		final SharedPreferences prefs = getGCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			return "";
		}
		// With MIN_VALUE as the default, a missing stored version never equals a valid
		// versionCode, which forces re-registration. An app update also discards the cached id.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			return "";
		}
		return registrationId;
	}
	/**
	 * @Return : SharedPreferences
	 * @Description
	 * This below method returns an instance of the SharedPreferences instance of the app
	 * 
	 */
	private SharedPreferences getGCMPreferences(Context context) {
		return context.getSharedPreferences(CLASS_NAME,Context.MODE_PRIVATE);
	}

	/**
	 * @Return : boolean
	 * @Description
	 * Checks the status of the Play Service running on the device. 
	 * 
	 */
	private boolean checkPlayServices() {
		com.google.android.gms.common.a_2 availability = com.google.android.gms.common.a_2.a();
		int resultCode = availability.a(mContext); 
		// Any nonzero result skips registration silently, and no resolution dialog is shown.
		if (resultCode != 0) {
			return false;
		}
		return true;
	}

	/**
	 * @Description
	 * Registers the application with GCM servers asynchronously.
	 * 
	 */
	private void registerInBackground() {
		// On IOException nothing is stored, so the next enablePushNotification call tries again.
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object[] params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = a_2.a(mContext);
					}
					regId = gcm.a(AppConstants.PUSH_SENDER_ID);
					msg = "Device registered, registration ID=" + regId;
					// The notifier callback is only posted here. It reads the regId field when it
					// runs on the main thread, not at posting time.
					sendRegistrationIdToBackend();
					storeRegistrationId(mContext, regId);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(Object msg) {
				new StringBuilder().append(msg).append("\n");

			}
		}.execute();
	}

	/**
	 * @Return : void
	 * @Description 
	 * Passes the registration ID to the configured notifier on the main thread.
	 * 
	 */

	private void sendRegistrationIdToBackend() {
		// Callbacks run on the main thread, and each overload gets its own notifier instance from
		// getNotifier.
		Handler h = new Handler(mContext.getMainLooper());
		Runnable r = new Runnable() {
			@Override
			public void run() {
				getNotifier(AppConstants.PUSH_NOTIFIER_CLASS_NAME)
				.onRegistered(mContext, regId);

				getNotifier(AppConstants.PUSH_NOTIFIER_CLASS_NAME)
				.onRegistered(regId);
			}
		};
		h.post(r);        

		if (AppConstants.DBG_LEVEL) {
			new StringBuilder("registration Id").append(regId);
		}
	}

	private BaseNotification getNotifier(String clsName){
		@SuppressWarnings("unchecked")
		Class<BaseNotification> clazz =  null;
		BaseNotification obj = null;
		try {
			clazz = (Class<BaseNotification>) Class.forName(clsName);
			obj = clazz.newInstance();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return obj;
	}
	/**
	 * @Description
	 * Stores the registration ID and the app versionCode in the application's {@code SharedPreferences}
	 * A stored ID is reused only while the app's versionCode stays the same.
	 * 
	 */
	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGCMPreferences(context);
		final int appVersion = getAppVersion(context);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// commit writes synchronously. This method is called only from doInBackground, which runs
		// off the main thread.
		editor.commit();
		DeviceResourceManager deviceMgr = new DeviceResourceManager(mContext);
		// GCM_TOKEN mirrors the id in DeviceResourceManager, matching the cached-id path in
		// enablePushNotification.
		deviceMgr.addToSharedPref("GCM_TOKEN",regId);
	}
}

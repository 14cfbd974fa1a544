package com.library.constants;

import android.content.Context;
import android.content.res.Resources;

/**
 * AppConstants <p>
 * <code> AppConstants </code> declares the constants used in the 
 * app, read from the app's resources via setAppConfigs:<br/> 
 * 1. Slotid for Splash/Musthead/Interstial/footer<br/> 
 * 2. Google Analytics id and push settings<br/> 
 * 3. Debug level 
 * 
 */
public class AppConstants {
	
	/**
	 * This is a compile-time constant, unlike the fields below, which setAppConfigs overwrites.
	 */
	public static final Boolean DBG_LEVEL = false;


	/* Bonzai Ads Related */	
	public static final int BONZAI_MAXSIZEX_FOOTER = 480;
	public static final int BONZAI_MINSIZEX_FOOTER = 320;

	public static final int BONZAI_MAXSIZEY_FOOTER = 50;
	public static final int BONZAI_MINSIZEY_FOOTER = 40;

	public static final int BONZAI_MAXSIZEX_HEADER = 480;
	public static final int BONZAI_MINSIZEX_HEADER = 320;

	public static final int BONZAI_MAXSIZEY_HEADER = 50;
	public static final int BONZAI_MINSIZEY_HEADER = 40;

	public static final String BONZAI_COUNTRY = "India";

	/**
	 * These fields are not final so setAppConfigs can fill them. Until it runs they read 0 or "".
	 */
	public static int BONZAI_ZONE_FOOTER = 0;

	public static int BONZAI_ZONE_MUSTHEAD = 0;

	public static int BONZAI_ZONE_SPLASH = 0;

	public static int BONZAI_ZONE_INTERSTIAL = 0;

	public static int BONZAI_ZONE_INTERSTIAL_COUNT = 0;
	

	/* Google Analytics Id*/ 
	public static String GOOGLE_ANALYTICS_ID = "";
	public static String PUSH_SENDER_ID = "";
	public static String PUSH_NOTIFIER_CLASS_NAME = "";


	/***
	 * Sets all the App specific values read <br/>
	 * from the app's integer & string resources
	 */
	public static void setAppConfigs(Context appContext_) {
		// Resources are looked up by name in the app's own package, so each key must exist under
		// that exact name and type.
		Resources res = appContext_.getResources();
		String packageName = appContext_.getPackageName();

	
		/** Bonzai Ads Slot Ids
		 * SPLASH and MUST HEAD AD Tags 
		 * set keys as <splash_AD_id> and <musthead_AD_id> in res/values-integer resource
		 */
		int resId = res.getIdentifier("splash_AD_id", "integer", packageName);
		// getIdentifier returns 0 when no such resource exists. The field then keeps its current
		// value instead of throwing.
		if (resId != 0) {
			BONZAI_ZONE_SPLASH = res.getInteger(resId);
		}

		resId = res.getIdentifier("musthead_AD_id", "integer", packageName);
		if (resId != 0) {
			BONZAI_ZONE_MUSTHEAD = res.getInteger(resId);
		}

		/** Bonzai Ads Slot Id 
		 * FOOTER AD Tag
		 * set key as <footer_AD_id> in res/values-integer resource
		 */
		resId = res.getIdentifier("footer_AD_id", "integer", packageName);
		if (resId != 0) {
			BONZAI_ZONE_FOOTER = res.getInteger(resId);
		}


		/** Bonzai Ads Slot Id 
		 * INTERSTIAL AD Tag
		 * set key as <interstial_AD_id> in res/values-integer resource
		 */

		resId = res.getIdentifier("interstial_AD_id", "integer", packageName);
		if (resId != 0) {
			BONZAI_ZONE_INTERSTIAL = res.getInteger(resId);
		}

		/** Number of times a interstial is shown 
		 * set key as <interstial_count> in res/values-integer resource
		 */

		resId = res.getIdentifier("interstial_count", "integer", packageName);
		if (resId != 0) {
			BONZAI_ZONE_INTERSTIAL_COUNT = res.getInteger(resId);
		}

		// Added for google analytics
		resId = res.getIdentifier("google_analytics_id", "string", packageName);
		if (resId != 0) {
			GOOGLE_ANALYTICS_ID = res.getString(resId);
		}
		
		resId = res.getIdentifier("push_sender_id", "string", packageName);
		if (resId != 0) {
			PUSH_SENDER_ID = res.getString(resId);
			// Every "+" is removed from the sender id, so "+12345" becomes "12345".
			PUSH_SENDER_ID = PUSH_SENDER_ID.replace("+", "");
		}
		
		resId = res.getIdentifier("push_notifier_class_name", "string", packageName);
		if (resId != 0) {
			PUSH_NOTIFIER_CLASS_NAME = res.getString(resId);
		}
	}
}

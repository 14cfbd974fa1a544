/*
 * Holds remote SDK settings read from a JSON object into fields inherited from CacheMetadata, and
 * writes them back out as JSON. The constructor and loadFromJson read the same seventeen keys,
 * each paired with a fallback value. getEtag writes that same key set, and toString returns its
 * text.
 */
package com.ixvevel.colombia.android.commons.cache;

import com.ixvevel.colombia.android.internal.ColombiaSession;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.SdkContext;

import org.json.JSONObject;

public final class RemoteConfig extends CacheMetadata {

	public RemoteConfig(JSONObject object){

		// Fields are read one at a time. If a read throws, fields assigned before it keep their
		// new values, the rest keep what CacheMetadata gave them, and the object is still
		// constructed.
		try {
			expiry = SdkContext.getJsonValue(object, "expiry", 432000L) ;
			colombiaMode = SdkContext.getJsonValue(object, "colombia", 1);
			maxRetries = SdkContext.getJsonValue(object, "maxRetry", 3);
			maxRetryInterval = SdkContext.getJsonValue(object, "maxRetryInterval", 15000);
			maxPageViews = SdkContext.getJsonValue(object, "mpv", 5);
			maxTimeVisible = SdkContext.getJsonValue(object, "mtv", 1000);
			flag3793 = SdkContext.getJsonValue(object, "3793", 0);
			networkId = SdkContext.getJsonValue(object, "nid", null);
			adUnitId = SdkContext.getJsonValue(object, "adUnitId", null);
			visibilityThreshold = SdkContext.getJsonValue(object, "vit", 3);
			actionTimeout = SdkContext.getJsonValue(object, "act", 1000);
			// These fallbacks come from ColombiaSession statics read at construction time, so a
			// later change there affects only configs built afterwards.
			downloadLimitInApp = SdkContext.getJsonValue(object, "dlia", ColombiaSession.defaultDownloadLimitInApp);
			downloadLimitVideo = SdkContext.getJsonValue(object, "dlv", ColombiaSession.defaultDownloadLimitVideo);
			idleTimeout = SdkContext.getJsonValue(object, "it", 5000);
			serverAddress = SdkContext.getJsonValue(object, "sa", "");
			dmpEnabled = SdkContext.getJsonValue(object, "dmp", 1);
			shareOfVoice = SdkContext.getJsonValue(object, "sov", ColombiaSession.defaultShareOfVoice);

		}
		catch (Exception e) {
			Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", e);

		}
	}
	/**
	 * Returns this same object typed as CacheMetadata; no copy is made.
	 */
	private CacheMetadata getLastModified(){
		return this;
	}

	// update configs from json
	private void loadFromJson(JSONObject object) {
		expiry = SdkContext.getJsonValue(object, "expiry", 432000L) ;
		colombiaMode = SdkContext.getJsonValue(object, "colombia", 1);
		maxRetries = SdkContext.getJsonValue(object, "maxRetry", 3);
		maxRetryInterval = SdkContext.getJsonValue(object, "maxRetryInterval", 15000);
		maxPageViews = SdkContext.getJsonValue(object, "mpv", 5);
		maxTimeVisible = SdkContext.getJsonValue(object, "mtv", 1000);
		flag3793 = SdkContext.getJsonValue(object, "3793", 0);
		networkId = SdkContext.getJsonValue(object, "nid",null);
		adUnitId = SdkContext.getJsonValue(object, "adUnitId", null);
		visibilityThreshold = SdkContext.getJsonValue(object, "vit", 3);
		actionTimeout = SdkContext.getJsonValue(object, "act", 1000);
		downloadLimitInApp = SdkContext.getJsonValue(object, "dlia", ColombiaSession.defaultDownloadLimitInApp);
		downloadLimitVideo = SdkContext.getJsonValue(object, "dlv", ColombiaSession.defaultDownloadLimitVideo);
		idleTimeout = SdkContext.getJsonValue(object, "it", 5000);
		serverAddress = SdkContext.getJsonValue(object, "sa", "");

		dmpEnabled = SdkContext.getJsonValue(object, "dmp", 1);
		shareOfVoice = SdkContext.getJsonValue(object, "sov", ColombiaSession.defaultShareOfVoice);
	}


	// serialize configs to json
	public final JSONObject getEtag() {
		// A new JSONObject is built on each call. With Android's org.json, put with a null value
		// removes the key, so a null networkId or adUnitId is left out. On an exception, the keys
		// put so far are still returned.
		JSONObject mJsonObject = new JSONObject();
		try {
			mJsonObject.put("expiry", expiry);
			mJsonObject.put("maxRetry", maxRetries);
			mJsonObject.put("maxRetryInterval", maxRetryInterval);
			mJsonObject.put("mpv", maxPageViews);
			mJsonObject.put("mtv", maxTimeVisible);
			mJsonObject.put("3793", flag3793);
			mJsonObject.put("nid", networkId);
			mJsonObject.put("adUnitId", adUnitId);
			mJsonObject.put("vit", visibilityThreshold);
			mJsonObject.put("colombia", colombiaMode);
			mJsonObject.put("dlia", downloadLimitInApp);
			mJsonObject.put("dlv", downloadLimitVideo);
			mJsonObject.put("sa", serverAddress);
			mJsonObject.put("it", idleTimeout);
			mJsonObject.put("act", actionTimeout);
			mJsonObject.put("dmp",dmpEnabled);
			mJsonObject.put("sov", shareOfVoice);
			
		} catch (Exception e) {
			Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "Error in getting Configs.",e);
		}
		return mJsonObject;
	}

	@Override
	public final String toString() {
		return getEtag().toString();
	}
}

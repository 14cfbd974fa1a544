package com.ixvevel.colombia.android.internal;

import android.content.Context;
import android.location.Location;

import com.ixvevel.colombia.dmp.android.AdvertisingIDUtil;
import com.ixvevel.colombia.android.internal.util.StringUtil;
import com.ixvevel.colombia.android.service.Size;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdRequestBuilder extends BaseUrlBuilder {
	
	private static int getLiteValue() {
		return Integer.valueOf(ColombiaSession.getInstance().lite);
	}
	
	@SuppressWarnings("unused")
	private AdRequestBuilder addAdUnitId(final String adSlot) {
		if (adSlot != null) {
			this.appendParam("adUnitId", adSlot);
		}
		return this;
	}
	
	@SuppressWarnings("unused")
	private AdRequestBuilder addImpressionId(final String impressionId) {
		if (impressionId != null) {
			this.appendParam("imprId", impressionId);
		}
		return this;
	}
	
	/**
	 * @return The URL at the present time.
	 */
	public final String build() {
		// Throws NullPointerException if start was never called.
		return url.toString();
	}	
	
	/**
	 * Set base url and partial url with resetURL method, otherwise you will get null URL
	 * @return Instance of self.
	 */
	public final AdRequestBuilder start(final String baseUrl, final String partialUrl) {
		resetUrl(baseUrl, partialUrl);
		return this;
	}
	/**
	 * @param adSlot
	 *            Adslot key.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withAdUnitId(final String adSlot) {
		if (!StringUtil.isEmpty(adSlot)) {
			appendParam("adUnitId", adSlot);
		}
		return this;
	}
	
	/**
	 * @param exclusion
	 *            Exclusion categories for request header.
	 * @return Instance of self.
	 */
	@SuppressWarnings("unused")
	private AdRequestBuilder withExclusion(final String exclusion) {
		if (!StringUtil.isEmpty(exclusion)) {
			appendParam("exc", exclusion);
		}
		return this;
	}
	
	/**
	 * @param isTestAd
	 *            Whether to request a preview ad.
	 * @return Instance of self.
	 */
	@SuppressWarnings("unused")
	private AdRequestBuilder withPreview(final Boolean isTestAd) {
		// Unboxing means a null argument throws NullPointerException.
		if (isTestAd) {
			appendParam("pv", "1");
		}
		return this;
	}
	
	/**
	 * @param audiences
	 *            Audiences.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withAudiences(String audiences) {
		long storedTime = 0L;
		// An empty or null audience list is sent as "all".
		if (StringUtil.isEmpty(audiences)) {
			audiences = "all";
		}
		if (!StringUtil.isEmpty(ColombiaSession.getInstance().getSponsoredAudience())) {
			Context context = SdkContext.getContext();
			// Both trimmed literals are non-empty, so only the context check decides this branch.
			// Without a context, storedTime stays 0.
			if (context != null
					&& !"".equals("com.ixvevel.colombia.android.sponsoredPref".trim())
					&& !"".equals("sponsoredTimestamp".trim())) {
				storedTime = context.getSharedPreferences(
						"com.ixvevel.colombia.android.sponsoredPref", Context.MODE_PRIVATE)
						.getLong("sponsoredTimestamp", 0L);
			} else {
				Log.logDebug("[Colombia]-aos:3.1.20", "Failed to get preferences..App context NULL");
			}
			// Never null, since it is boxed from a primitive.
			Long timestamp = storedTime;
			if (timestamp != null
					&& System.currentTimeMillis() - timestamp > 86400000L) {
				PreferenceStore.clearPrefs(SdkContext.getContext(),
						"com.ixvevel.colombia.android.sponsoredPref");
			} else if (PreferenceStore
					.getBoolean(SdkContext.getContext(),
							"com.ixvevel.colombia.android.sponsoredPref",
							"sponsored")) {
				// For example, "sports" with sponsored audience "s1" becomes "sports,s1", encoded
				// as "sports%2Cs1".
				audiences += "," + ColombiaSession.getInstance().getSponsoredAudience();
			}
		}
		appendParam("auds", audiences);
		return this;
	}
	
	/**
	 * @param geoId
	 *            GEO ID for this ad.
	 * @return Instance of self.
	 */
	@SuppressWarnings("unused")
	private AdRequestBuilder withGeoId(final Integer geoId) {
		if (geoId != null) {
			appendParam("geoId",geoId.toString());
		}
		return this;
	}
	
	// coordinates are rounded to four decimal places
	private double precision = Math.pow(10, 4);
	
	/**
	 * @param loc
	 *            Location for this ad.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withLocation(final Location loc) {
		if (loc != null) {
			// For example, latitude 12.971598 and longitude 77.594566 give "12.9716,77.5946". Very
			// small magnitudes print in scientific form, such as 0.0001 as "1.0E-4".
			appendParam("loc",
					String.valueOf(Math.round(loc.getLatitude() * precision)
							/ precision)
							+ ","
							+ String.valueOf(Math.round(loc.getLongitude()
									* precision)
									/ precision));
		}
		return this;
	}
	
	/**
	 * @param carrier
	 *            Carrier for this ad.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withCarrier(final String carrier) {
		if (!StringUtil.isEmpty(carrier)) {
			appendParam("carrier", carrier);
		}
		return this;
	}
	
	/**
	 * @param net
	 *            Network for this ad.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withNetwork(final String net) {
		if (!StringUtil.isEmpty(net)) {
			appendParam("net", net);
		}
		return this;
	}
	
	/**
	 * @param density
	 *            .
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withDensity(final String density) {
		if (!StringUtil.isEmpty(density)) {
			appendParam("density", density);
		}
		return this;
	}
	
	/**
	 * @param aaid
	 *            aaid for this device.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withAaid(final String aaid) {
		if (!StringUtil.isEmpty(aaid)) {
			appendParam("aaid",aaid);
			// The lite flag is sent only with an aaid.
			appendParam("lite", String.valueOf(getLiteValue()));
		} else {
			// Starts AAID retrieval, and this request goes out with neither aaid nor lite.
			AdvertisingIDUtil.retrieveAndSetAAID(SdkContext.getContext());
		}
		return this;
	}
	
	/**
	 * @param appId
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withAppId(final String appId) {
		if (!StringUtil.isEmpty(appId)) {
			appendParam("appid",appId);
		}
		return this;
	}
	
	/**
	 * @param appVer
	 * @return Instance of self.
	 */
	
	public final AdRequestBuilder withAppVersion(final String appVer) {
		if (!StringUtil.isEmpty(appVer)) {
			appendParam("appver",appVer);
		}
		return this;
	}
	
	/**
	 * @param os
	 * @return Instance of self.
	 */
	
	public final AdRequestBuilder withOs(final String os) {
		if (!StringUtil.isEmpty(os)) {
			appendParam("os",os);
		}
		return this;
	}
	
	/**
	 * @param clientid
	 *            Ads client id for the publisher.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withClientId(final Integer clientid) {
		if (clientid != null) {
			appendParam("clientId",String.valueOf(clientid));
		}
		return this;
	}
	
	/**
	 * @param deviceMake
	 *            Make for this device.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withDeviceMake(final String deviceMake) {
		if (!StringUtil.isEmpty(deviceMake)) {
			appendParam("devmk",deviceMake);
		}
		return this;
	}
	
	/**
	 * @param deviceModel
	 *            model for this device.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withDeviceModel(final String deviceModel) {
		if (!StringUtil.isEmpty(deviceModel)) {
			appendParam("devmd",deviceModel);
		}
		return this;
	}
	
	/**
	 * @param orientation
	 *            with Orientation.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withOrientation(final String orientation) {
		if (!StringUtil.isEmpty(orientation)) {
			appendParam("orient",orientation);
		}
		return this;
	}
	
	/**
	 * @param scrSize
	 *            Screen size for the request header.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withScreenSize(
			final Size scrSize) {
		if (scrSize != null) {
			// Width and height are always sent as a pair.
			this.appendParam("w",
					Integer.toString(scrSize.width));
			this.appendParam("h", Integer.toString(scrSize.height));
		}
		return this;
	}
	
	/**
	 * @param timeZone
	 *            Timezone ID for this ad.
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withTimezone(final String timeZone) {
		if (!StringUtil.isEmpty(timeZone)) {
			appendParam("devtz",timeZone);
		}
		return this;
	}
	
	/**
	 * Sets the device current time
	 * 
	 * @return the current AdRequestBuilder object
	 */
	public final AdRequestBuilder withDeviceTime() {
		// Wall-clock epoch milliseconds at build time.
		appendParam("devtime", "" + System.currentTimeMillis());
		return this;
	}
	
	/**
	 * @param language
	 *            Desired language for this ad
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withLanguage(final String language) {
		if (!StringUtil.isEmpty(language)) {
			appendParam("lang",language);
		}
		return this;
	}
	
	/**
	 * @param age
	 *            of user
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withAge(final Date age) {
		if (age != null) {
			// Uses the default pattern and locale, so the text depends on device settings.
			appendParam("age",new SimpleDateFormat().format(age));
		}
		return this;
	}
	
	/**
	 * @param gender
	 *            of user
	 * @return Instance of self.
	 */
	public final AdRequestBuilder withGender(final String gender) {
		if (!StringUtil.isEmpty(gender)) {
			appendParam("gender",gender);
		}
		return this;
	}
	
	public final AdRequestBuilder withTimeTag(final Integer _t) {
		if (_t != null) {
			appendParam("_t",_t.toString());
		}
		return this;
	}
	
	/**
	 * Sets the API version parameter to 0; the argument is ignored.
	 * 
	 * @param v
	 *            unused.
	 * @return the current AdRequestBuilder object
	 */
	public final AdRequestBuilder withApiVersion(final boolean v) {
		appendParam("_v","0");
		return this;
	}
	
	/**
	 * 
	 * @param sdkVer
	 *            - The SDK Version
	 * @return current AdRequestBuilder object
	 */
	public final AdRequestBuilder withSdkVersion(final String sdkVer) {
		if (!StringUtil.isEmpty(sdkVer)) {
			this.appendParam("sdkver",sdkVer);
		}
		return this;
	}

}

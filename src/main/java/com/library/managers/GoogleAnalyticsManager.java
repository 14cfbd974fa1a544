/*
 * Keeps one static analytics object, created from the context in initializeGa, and a tracker
 * obtained from it for GA_PROPERTY_ID, and sends page and event hits through that tracker.
 * initializeGa must run before any send call: every send goes through getGaTracker, which creates
 * the tracker lazily when a property id is set and otherwise throws IllegalStateException.
 * initializeGa also listens to the default shared preferences for the trackingPreference key.
 */
package com.library.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.analytics.a_2;
import com.google.android.gms.analytics.b_2;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.analytics.g;
import com.library.constants.AppConstants;

public class GoogleAnalyticsManager {
    private static final String TRACKING_PREF_KEY = "trackingPreference";
    private static GoogleAnalyticsManager mGAManager;
    private static a_2 mGa;
    private static d_2 mTracker;
    /**
     * Held in a static field because SharedPreferences keeps only weak references to registered
     * listeners; without it the listener could be collected.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener mTrackingListener;

    /**
     * Static, so initializeGa(context, propertyId) changes it for every later call.
     */
    private static String GA_PROPERTY_ID = AppConstants.GOOGLE_ANALYTICS_ID;
    private static final int GA_DISPATCH_PERIOD = 1;
    private static final boolean GA_IS_DRY_RUN = false;
    private GoogleAnalyticsManager() {
    }

    public static GoogleAnalyticsManager getInstance() {
        if (mGAManager == null) {
            mGAManager = new GoogleAnalyticsManager();
        }
        return mGAManager;
    }

    public static a_2 getGaInstance() {
        return mGa;
    }

    /**
     * The tracker is only created when a property id is set; each call registers a further
     * listener and replaces the stored reference.
     */
    public void initializeGa(Context context) {
        mGa = a_2.a(context);

        if (!TextUtils.isEmpty(GA_PROPERTY_ID)) {
            mTracker = mGa.a(GA_PROPERTY_ID);
        }

        //1. Dry run
        mGa.b = GA_IS_DRY_RUN;

        //2. whether opt out flag
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.registerOnSharedPreferenceChangeListener(mTrackingListener =
                new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(
                            SharedPreferences sharedPreferences,
                            String key) {
                        if (key.equals(TRACKING_PREF_KEY)) {
                            a_2 ga = a_2.a(context);
                            // Reads the preference with default false, so a missing value gives
                            // false.
                            ga.c = sharedPreferences.getBoolean(key, false);
                            if (ga.c) {
                                ga.e.c().b();
                            }
                        }
                    }
                });

    }

    /**
     * Updates AppConstants as well, so other readers of the constant see the new id.
     */
    public void initializeGa(Context context, String propertyId) {
        AppConstants.GOOGLE_ANALYTICS_ID = propertyId;
        GA_PROPERTY_ID = propertyId;
        initializeGa(context);
    }

    /**
     * Creates the tracker on demand when initializeGa ran without a property id that was set
     * later; with no id it throws rather than returning null.
     */
    public d_2 getGaTracker() {

        if (!TextUtils.isEmpty(GA_PROPERTY_ID) && mTracker == null) {
            mTracker = mGa.a(GA_PROPERTY_ID);
            mTracker.a = true;
        }

        if (mTracker == null) {
            throw new IllegalStateException("Tracker is not initalised. You must call initializeGa before using. "
            );
        }

        return mTracker;
    }

    /**
     * An empty title sends nothing.
     */
    public void setGoogleAnalyticsValue(String pageTitle) {
        if (!TextUtils.isEmpty(pageTitle)) {
            AppConstants.DBG_LEVEL.booleanValue();
            if (getGaTracker() != null) {
                getGaTracker().a("&cd", pageTitle);
                getGaTracker().a(new b_2.c_2().a());
            }
        }
    }

    public void setGoogleAnalyticsEvent(String screenName,
                                        String KEY_CATEGORY) {
        if (!TextUtils.isEmpty(screenName)) {
            AppConstants.DBG_LEVEL.booleanValue();
            if (getGaTracker() != null) {
                getGaTracker().a("&cd", screenName);
                getGaTracker().a(
                        new b_2.a_2()
                                .a(screenName)
                                .b(KEY_CATEGORY)
                                .a());
            }
        }
    }

    /**
     * Unlike the two-argument overload, there is no empty check on screenName.
     */
    public void setGoogleAnalyticsEvent(String screenName,String KEY_CATEGORY, String category) {
        AppConstants.DBG_LEVEL.booleanValue();
        if (getGaTracker() != null) {
            getGaTracker().a("&cd", screenName);
            getGaTracker().a(
                    new b_2.a_2().a(screenName).b(KEY_CATEGORY).c(category).a());
        }
    }

    /**
     * A null value leaves the "&ev" field out of the hit.
     */
    public void setGoogleAnalyticsEvent(String screenName, String category, String action, Long value) {
        AppConstants.DBG_LEVEL.booleanValue();
        if (getGaTracker() != null) {
            getGaTracker().a("&cd", screenName);
            d_2 tracker = getGaTracker();
            b_2.a_2 eventBuilder = new b_2.a_2()
                    .a(screenName)
                    .b(category)
                    .c(action);
            // The value is added only when it is not null.
            if (value != null) {
                eventBuilder.a("&ev", Long.toString(value));
            }
            tracker.a(eventBuilder.a());
        }
    }

    /**
     * Uses index 1.
     */
    public void sendCustomDimension(String dimension) {
        sendCustomDimension(1, dimension);
    }

    public void sendCustomDimension(int index, String dimension) {
        getGaTracker().a("&cd", "Analytics Reciever");
        d_2 tracker = getGaTracker();
        b_2.b_3<b_2.c_2> builder = new b_2.c_2();
        builder.a(g.a("&cd", index), dimension);
        tracker.a(((b_2.c_2) builder).a());
    }
}

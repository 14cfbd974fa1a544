/*
 * Resolves the device's administrative area, such as a state, and caches it in shared preferences
 * under PREF_STATE_CODE_HOME. PREF_LAST_RETRIEVAL_DATE_HOME stamps the last successful lookup.
 * getInstance creates one process-wide instance, and its constructor calls requestLocation
 * straight away with no callback. When the network provider is off, requestLocation stores a
 * disabled marker. Otherwise, if a refresh is due and permission is granted, it registers for
 * network updates and geocodes the most accurate last-known fix; onLocationChanged handles later
 * fixes and unregisters. Results reach callers through LocationCallback, posted to the UI thread
 * of the Activity held as context.
 */
package com.sybezo.tvtimes.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.library.util.DeviceResourceManager;
import com.library.util.Serializer;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationHelper implements LocationListener {
    /**
     * This is a single static instance; its context is replaced on every getInstance call.
     */
    private static LocationHelper instance;
    private final String tag = getClass().getSimpleName();
    private Context context;
    private boolean inProgress = false;
    /**
     * Set when updates are registered and reset in resolveAdminArea's finally block.
     */
    boolean listening = false;
    static DeviceResourceManager resourceManager;
    private static LocationManager locationManager;

    private LocationHelper(Context context) {
        this.context = context;
        this.inProgress = false;
        resourceManager = new DeviceResourceManager(this.context);
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // This first request has no callback, so its result only lands in shared preferences.
        requestLocation((LocationHelper.LocationCallback) null);
    }

    public static LocationHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new LocationHelper(ctx);
        }

        // The latest context is used for permission checks and for runOnUiThread, which casts it
        // to Activity. It must therefore be an Activity whenever a lookup completes.
        instance.context = ctx;
        return instance;
    }

    final void requestLocation(LocationHelper.LocationCallback cb) {
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // When no refresh is due or neither location permission is granted, nothing is
            // requested and cb is never called.
            if (this.isRefreshDue() &&
                    (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED)) {

                // Zero minimum time and distance ask for every network update; onLocationChanged
                // unregisters after the first one.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                listening = true;

                Location bestLocation = null;
                if ((ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED)) {
                    // Keeps the fix with the smallest accuracy radius among the enabled providers.
                    // For example, a 20 m fix beats a 150 m fix.
                    for (String provider : locationManager.getProviders(true)) {
                        Location location = locationManager.getLastKnownLocation(provider);
                        if (location != null) {
                            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                                bestLocation = location;
                            }
                        }
                    }
                    if (bestLocation != null) {
                        handleLocation(bestLocation, cb);
                    } else {
                        // With no cached fix, the callback still runs, with null, and the pending
                        // update may resolve the area later.
                        notifyOnUiThread(cb, null);
                    }
                }
            }
        } else {
            // When the network provider is off, the marker records whether GPS is still on.
            // Clearing the retrieval date makes the next isRefreshDue return true. Here the
            // callback runs on the calling thread, not through runOnUiThread.
            String locId = "LOCATION_SERVICE_DISABLED_HOME";

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                locId = "LOCATION_SERVICE_MOBILE_DISABLED_HOME";

            resourceManager.clearSharedPref("PREF_STATE_CODE_HOME");
            resourceManager.clearSharedPref("PREF_LAST_RETRIEVAL_DATE_HOME");

            //set locationId
            resourceManager.addToSharedPref("PREF_STATE_CODE_HOME", locId);

            if (cb != null) {
                cb.onLocationResolved(locId);
            }

        }
    }

    /**
     * Posts to the UI thread so callbacks can touch views; a null callback turns this into a
     * no-op.
     */
    private void notifyOnUiThread(final LocationHelper.LocationCallback callback, final String stateName) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (callback != null) {
                    callback.onLocationResolved(stateName);
                }
            }
        });
    }

    private void handleLocation(final Location location, final LocationHelper.LocationCallback callback) {

        String stateName = this.resolveAdminArea(location);

        // Only an IOException gives null and skips storage. An empty result still passes and is
        // saved with a fresh date.
        if (stateName != null) {

            resourceManager.clearSharedPref("PREF_STATE_CODE_HOME");
            resourceManager.addToSharedPref("PREF_STATE_CODE_HOME", stateName);

            //update frequency controls
            resourceManager.clearSharedPref("PREF_LAST_RETRIEVAL_DATE_HOME");
            // The serialized Date stored here is what isRefreshDue deserializes.
            resourceManager.addToSharedPref("PREF_LAST_RETRIEVAL_DATE_HOME", Serializer.serialize(new Date()));
        }

        notifyOnUiThread(callback, stateName);
    }

    /**
     * A refresh is due if inProgress is set, if no date is stored, or if the last success is more
     * than 36000 seconds old. For example, 11 hours gives 39600 s, so it returns true; 9 hours
     * gives 32400 s, so it returns false.
     */
    final boolean isRefreshDue() {
        if (this.inProgress) {
            return true;
        }

        Date lastCheck = (Date) Serializer.deserialize(
                resourceManager.getDataFromSharedPref("PREF_LAST_RETRIEVAL_DATE_HOME"));
        if (lastCheck == null) {
            return true;
        } else {
            long checkedOn = lastCheck.getTime();
            long now = (new Date()).getTime();
            int stale = (int) ((now - checkedOn) / 1000);
            if (stale > 36000) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onLocationChanged(final Location location) {
        // Later fixes have no caller waiting, so only the stored preferences change.
        this.handleLocation(location, (LocationHelper.LocationCallback) null);

        if ((ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)) {
            // Unregistering after the first fix keeps the zero-interval request from running on.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public final void onProviderDisabled(String s) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Only the first geocoder match is used. No match yields an empty string; an IOException
     * yields null, so nothing is stored.
     */
    private String resolveAdminArea(Location loc) {

        Geocoder geocoder = new Geocoder(this.context, Locale.getDefault());

        try {
            // Only one result is requested from the geocoder.
            List<Address> addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);

            if (addresses != null && addresses.size() > 0) {
                new StringBuilder().append(addresses.get(0).getAdminArea());
                return addresses.get(0).getAdminArea();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return null;
        } finally {
            // The finally block resets both flags on every path, including the IOException return.
            this.inProgress = false;
            this.listening = false;
        }

        return "";
    }

    /**
     * Implementations can receive an admin-area name, an empty string, null, or one of the two
     * location-disabled marker ids.
     */
    public interface LocationCallback {
        void onLocationResolved(String stateName);
    }
}

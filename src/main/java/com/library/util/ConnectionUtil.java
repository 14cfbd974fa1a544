/*
 * Reports whether the device has an active, connected network and sorts that network into Wi-Fi,
 * low-speed mobile or high-speed mobile. Both public methods read the system's active NetworkInfo
 * through one private lookup, and getConnectionType checks connectivity before it asks for the
 * type and subtype.
 */
package com.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.library.helpers.Enums;

public class ConnectionUtil {

    /**
     * Check if the client is currently connected to network
     *
     * @param context
     * @return is Connected
     */
    public static boolean isConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first and a missing network counts as not connected.
        NetworkInfo netWorkInfo = getNetworkInfo(context);
        return netWorkInfo != null && netWorkInfo.isConnected();
    }

    /**
     * Returns null when not connected, and also when the active network is neither Wi-Fi nor
     * mobile (for example Ethernet), so callers must handle null.
     */
    public static Enums.ConnectionType getConnectionType(Context context) {
        Enums.ConnectionType conType = null;
        if (isConnected(context)) {
            // The network info is looked up again for each value, so the type and the subtype come
            // from separate lookups.
            int type = getNetworkInfo(context).getType();
            int subType = getNetworkInfo(context).getSubtype();
            if (type == ConnectivityManager.TYPE_WIFI) {
                conType = Enums.ConnectionType.WIFI;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                // The 2G-class subtypes map to L_SPEED, while the listed 3G and LTE subtypes and
                // every other subtype, including unknown ones, map to H_SPEED.
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        conType = Enums.ConnectionType.L_SPEED;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        conType = Enums.ConnectionType.H_SPEED;
                        break;
                    default:
                        conType = Enums.ConnectionType.H_SPEED;
                        break;
                }

            }
        }
        return conType;
    }

    /**
     * @param context
     * @return {@link android.net.NetworkInfo}
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return mgr.getActiveNetworkInfo();
    }

}

/*
 * Holds fixed string identifiers: an adapter id plus the fully qualified class names of an adapter
 * class and a native ad class.
 */
package com.ixvevel.colombia.android.internal;

public final class AdNetworkIds {
    public static final String ADAPTER_ID = "3793";
    public static final String ADAPTER_CLASS = "com.ixvevel.colombia.android.adapters.GoogleAdsAdapter";
    public static final String NATIVE_AD_CLASS ="com.google.android.gms.ads.formats.NativeAd";
}

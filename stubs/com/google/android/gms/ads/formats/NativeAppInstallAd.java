// Stand-in for Google's mediated native app install ad: plain, none is ever served.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {
    /** getHeadline */
    public abstract CharSequence b();

    /** getImages */
    public abstract List<NativeAd.Image> c();

    /** getBody */
    public abstract CharSequence d();

    /** getIcon */
    public abstract NativeAd.Image e();

    /** getCallToAction */
    public abstract CharSequence f();

    /** getStarRating */
    public abstract Double g();

    /** getStore */
    public abstract CharSequence h();

    /** getPrice */
    public abstract CharSequence i();

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd);
    }
}

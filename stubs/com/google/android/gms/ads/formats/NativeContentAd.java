// Stand-in for Google's mediated native content ad: plain, none is ever served.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class NativeContentAd extends NativeAd {
    /** getHeadline */
    public abstract CharSequence b();

    /** getImages */
    public abstract List<NativeAd.Image> c();

    /** getBody */
    public abstract CharSequence d();

    /** getLogo */
    public abstract NativeAd.Image e();

    /** getCallToAction */
    public abstract CharSequence f();

    /** getAdvertiser */
    public abstract CharSequence g();

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd contentAd);
    }
}

// Stand-in for Google's PublisherAdView (minified name): an empty frame; no ad is ever served, each load ends in the listener's failure path.
package com.google.android.gms.ads.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class d_2 extends FrameLayout {
    /** AdRequest.ERROR_CODE_NO_FILL */
    private static final int ERROR_CODE_NO_FILL = 3;
    /** the view's loader */
    public final Loader a = new Loader();
    private String adUnitId;

    public d_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSizes(com.google.android.gms.ads.d_2... adSizes) {
    }

    public void setAdListener(com.google.android.gms.ads.a_2 listener) {
        a.listener = listener;
    }

    public static final class Loader {
        private com.google.android.gms.ads.a_2 listener;

        /** loadAd */
        public void a(c_2.Params request) {
            final com.google.android.gms.ads.a_2 target = listener;
            if (target != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        target.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                });
            }
        }
    }
}

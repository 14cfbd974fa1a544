// Stand-in for Google's native ad options.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    public static final class Builder {
        /** returnUrlsForImageAssets */
        public boolean a;
        /** adChoicesPlacement */
        public int b;
        /** requestMultipleImages */
        public boolean c;

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

// Stand-in for Google's mediated native ad: plain, none is ever served.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {
        /** getDrawable */
        public abstract Drawable a();

        /** getUri */
        public abstract Uri b();
    }
}

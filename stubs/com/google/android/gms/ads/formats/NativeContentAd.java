// Stand-in for Google's mediated native content ad: plain, none is ever served.
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd {
}

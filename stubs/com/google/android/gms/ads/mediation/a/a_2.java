// Stand-in for Google's AdMob network extras (minified name).
package com.google.android.gms.ads.mediation.a;

import android.os.Bundle;

public final class a_2 {
    public a_2(Bundle extras) {
    }
}

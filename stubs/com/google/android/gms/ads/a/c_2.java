// Stand-in for Google's PublisherAdRequest and its Builder (minified names): holds the request's parameters.
package com.google.android.gms.ads.a;

import android.location.Location;

import java.util.Date;

public final class c_2 {
    /** the request's parameters */
    public final Params a;

    private c_2(Params params) {
        a = params;
    }

    public static final class Params {
        /** birthday */
        public Date g;
        /** content URL */
        public String h;
        /** gender */
        public int i;
    }

    /** Builder */
    public static final class a_2 {
        public final Params a = new Params();

        /** setPublisherProvidedId */
        public a_2 a(String publisherProvidedId) {
            return this;
        }

        /** setLocation */
        public a_2 a(Location location) {
            return this;
        }

        /** addNetworkExtras */
        public a_2 a(com.google.android.gms.ads.mediation.a.a_2 extras) {
            return this;
        }

        /** build */
        public c_2 a() {
            return new c_2(a);
        }
    }
}

// Stand-in for Google Analytics' HitBuilders (minified names): builds the hit's parameter map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {

    /** HitBuilder */
    public static class b_3<T extends b_3<T>> {
        private final Map<String, String> params = new HashMap<>();

        /** set */
        @SuppressWarnings("unchecked")
        public final T a(String name, String value) {
            params.put(name, value);
            return (T) this;
        }

        /** build */
        public final Map<String, String> a() {
            // Built maps lack the hit type that the library's event and screen view builders set
            // under "&t".
            return new HashMap<>(params);
        }
    }

    /** ScreenViewBuilder */
    public static final class c_2 extends b_3<c_2> {
    }

    /** EventBuilder */
    public static final class a_2 extends b_3<a_2> {
        /** setCategory */
        public a_2 a(String category) {
            return a("&ec", category);
        }

        /** setAction */
        public a_2 b(String action) {
            return a("&ea", action);
        }

        /** setLabel */
        public a_2 c(String label) {
            return a("&el", label);
        }
    }
}

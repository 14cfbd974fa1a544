// Stand-in for Urban Airship's AirshipConfigOptions and its Builder (minified names): plain, the keys go nowhere.
package com.urbanairship;

public final class b_2 {
    private b_2() {
    }

    public static final class a_2 {
        public String a;
        public String b;
        public String c;
        public String d;
        public String h_3;
        public boolean k;
        public int o;
        public int p;
        public int t;
        public int u;

        public b_2 a() {
            return new b_2();
        }
    }
}

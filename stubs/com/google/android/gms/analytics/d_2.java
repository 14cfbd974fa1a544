// Stand-in for Google Analytics' Tracker (minified name): plain, sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public final class d_2 {
    /** automatic activity tracking */
    public boolean a;

    /** set */
    public void a(String key, String value) {
    }

    /** send */
    public void a(Map<String, String> hit) {
    }
}

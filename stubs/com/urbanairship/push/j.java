// Stand-in for Urban Airship's PushManager (minified name): plain, keeps its settings in local preferences and
// registers with no push service.
package com.urbanairship.push;

import android.content.Context;
import android.content.SharedPreferences;

public final class j {
    public final Store d;
    public com.urbanairship.push.a.a_2 a;

    public j(Context context) {
        d = context == null ? null : new Store(context.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE));
    }

    /** The channel id: none, since no channel is ever registered here. */
    public String o() {
        return null;
    }

    /** Updates the push registration: there is no push service here. */
    public static void f() {
    }

    public static final class Store {
        private final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void b(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}

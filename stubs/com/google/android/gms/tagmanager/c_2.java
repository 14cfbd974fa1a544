// Stand-in for Tag Manager's DataLayer (minified name): plain, pushed events go nowhere.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    public void a(String event, Map<String, Object> values) {
    }

    public static Map<String, Object> a(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }
}

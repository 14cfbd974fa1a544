// Stand-in for Urban Airship's ActionRegistry (minified name): entries by name, each with an action and a predicate.
package com.urbanairship.actions;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    private final Map<String, a_2> entries = new HashMap<String, a_2>();

    public synchronized a_2 a(String name) {
        a_2 entry = entries.get(name);
        if (entry == null) {
            entry = new a_2();
            entries.put(name, entry);
        }
        return entry;
    }

    public static final class a_2 {
        public com.urbanairship.actions.a_2 b;
        public b_2 c;
    }

    public interface b_2 {
        boolean a(com.urbanairship.actions.b_2 arguments);
    }
}

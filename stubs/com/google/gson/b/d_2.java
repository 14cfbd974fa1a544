// Stand-in for com.google.gson.internal.Excluder (minified name): the modifiers that exclude a field.
package com.google.gson.b;

import java.lang.reflect.Modifier;

public class d_2 {
    public int c = Modifier.TRANSIENT | Modifier.STATIC;

    public d_2 a() {
        d_2 copy = new d_2();
        copy.c = c;
        return copy;
    }
}

// Stand-in for com.google.gson.reflect.TypeToken (minified name).
package com.google.gson.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class a_2<T> {
    public final Class<? super T> a;
    public final Type b;

    public a_2(TypeToken<T> real) {
        a = real.getRawType();
        b = real.getType();
    }
}

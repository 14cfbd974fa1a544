// Stand-in for com.google.gson.GsonBuilder (minified name), handing on to the served Gson.
package com.google.gson;

import com.google.gson.b.d_2;
import com.google.gson.c.a_2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class f {
    public d_2 a = new d_2();
    private final List<x> factories = new ArrayList<x>();

    public f a(x factory) {
        factories.add(factory);
        return this;
    }

    public e_2 a() {
        GsonBuilder real = new GsonBuilder().excludeFieldsWithModifiers(a.c);
        for (final x factory : factories) {
            real.registerTypeAdapterFactory(new TypeAdapterFactory() {
                @Override
                public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                    return factory.create(new e_2(gson), new a_2<T>(type));
                }
            });
        }
        return new e_2(real.create());
    }
}

// Stand-in for com.google.gson.Gson (minified name), handing on to the served Gson.
package com.google.gson;

public class e_2 {
    private final Gson real;

    public e_2() {
        this(new Gson());
    }

    e_2(Gson real) {
        this.real = real;
    }

    public String a(Object src) {
        return real.toJson(src);
    }

    public <T> T a(String json, Class<T> classOfT) {
        try {
            return real.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            throw new t(e);
        }
    }
}

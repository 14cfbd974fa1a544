// Stand-in for com.google.gson.TypeAdapterFactory (minified name).
package com.google.gson;

import com.google.gson.c.a_2;

public interface x {
    <T> w<T> create(e_2 gson, a_2<T> type);
}

package com.library.parsers;

import com.google.gson.c.a_2;
import com.google.gson.e_2;
import com.google.gson.w;
import com.google.gson.x;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

/**
 * Supplies an ArrayAdapter for ArrayList types, using the list's element type.
 */
public class ArrayAdapterFactory implements x {

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> w<T> create(e_2 gson, a_2<T> type) {
        try {
            // Only exactly ArrayList is handled. Other types, or an element type argument that is
            // not a plain Class, return null.
            if(type.a == ArrayList.class) {
                 Class<?> componentType = (Class<?>)((ParameterizedType)type.b).getActualTypeArguments()[0];
                 return (w<T>) new ArrayAdapter<>(componentType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

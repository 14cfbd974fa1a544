/*
 * Supplies Gson with an ArrayAdapter built from the element class when the requested type is
 * ArrayList; for any other type it returns null, so Gson falls back to its other factories.
 */
package com.library.parsers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

/**
 * Supplies an ArrayAdapter for ArrayList types, using the list's element type.
 */
public class ArrayAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        try {
            if(type.getRawType() == ArrayList.class) {
                 // A raw ArrayList, or one whose element type is itself generic, fails these
                 // casts, is caught below and also yields null.
                 Class<?> componentType = (Class<?>)((ParameterizedType)type.getType()).getActualTypeArguments()[0];
                 return (TypeAdapter<T>) new ArrayAdapter<>(componentType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

// Stand-in for com.google.gson.JsonDeserializer (minified name).
package com.google.gson;

import java.lang.reflect.Type;

public interface j<T> {
    T deserialize(k json, Type typeOfT, i context);
}

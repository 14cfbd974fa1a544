// Stand-in for com.google.gson.JsonDeserializationContext (minified name).
package com.google.gson;

import java.lang.reflect.Type;

public interface i {
    <T> T a(k json, Type typeOfT);
}

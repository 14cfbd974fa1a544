package com.library.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.library.basemodels.BusinessObject;

import java.lang.reflect.Modifier;

public class JSONParser {
  private static final String TAG = "PARSING";

  public static BusinessObject getBusinessObject(String jsonResponse, Class<?> classname) {
    BusinessObject businessObject = null;

    GsonBuilder builder = new GsonBuilder();
    int[] flags = {
        Modifier.STATIC, Modifier.PROTECTED
    };
    // Replace the config's excluded field modifiers with the values above
    // 8 | 4 gives 12: static and protected fields are skipped, transient ones no longer are.
    builder.excludeFieldsWithModifiers(flags);
    builder.registerTypeAdapterFactory(new ArrayAdapterFactory());
    Gson gson = builder.create();

    try {
      // A top-level array is wrapped into an object under "data"
      String temp = jsonResponse.substring(0, 1);
      if (temp.trim().compareTo("[") == 0) {
        jsonResponse = "{data:" + jsonResponse + "}";
      }
    	  businessObject = (BusinessObject) gson.fromJson(jsonResponse,classname);

    } catch (JsonSyntaxException e) {
      // Any failure, including an empty or null response, is logged and null is returned.
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return businessObject;
  }
}

package com.library.parsers;

import com.google.gson.b.d_2;
import com.google.gson.e_2;
import com.google.gson.f;
import com.google.gson.t;
import com.library.basemodels.BusinessObject;

public class JSONParser {
  private static final String TAG = "PARSING";

  public static BusinessObject getBusinessObject(String jsonResponse, Class<?> classname) {
    BusinessObject businessObject = null;

    f builder = new f();
    int newValue = 0;
    int[] flags = {
        8, 4
    };
    // Replace the config's flags on a copy with the values above
    d_2 copy = builder.a.a();
    // Clearing c and then OR-ing in 8 and 4 leaves c at 12.
    copy.c = 0;
    for (int n = 0; n < 2; n++) {
      newValue = flags[n];
      copy.c |= newValue;
    }
    builder.a = copy;
    builder.a(new ArrayAdapterFactory());
    e_2 gson = builder.a();

    try {
      // A top-level array is wrapped into an object under "data"
      String temp = jsonResponse.substring(0, 1);
      if (temp.trim().compareTo("[") == 0) {
        jsonResponse = "{data:" + jsonResponse + "}";
      }
    	  businessObject = (BusinessObject) gson.a(jsonResponse,classname);

    } catch (t e) {
      // Any failure, including an empty or null response, is logged and null is returned.
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return businessObject;
  }
}

// Stand-in for com.google.gson.JsonObject (minified name).
package com.google.gson;

public class n extends k {
}

/*
 * Contract for parsing a JSON string into a map keyed by field name.
 */
package com.ixvevel.colombia.android.commons.cache;

import java.util.Map;

import org.json.JSONException;

public interface JsonParser {
    public abstract Map<String, Object> parse(String json) throws JSONException;
}

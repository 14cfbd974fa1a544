/*
 * Turns a JSON object into nested HashMaps: each nested object becomes its own map and every other
 * value is stored unchanged. parse builds the root map from a string, while parseObject fills a
 * map the caller supplies, as CacheConfig does.
 */
package com.ixvevel.colombia.android.commons.cache;

import com.ixvevel.colombia.android.internal.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapParser implements JsonParser {

    @Override
    public final Map<String, Object> parse(final String json) throws JSONException {
        String mJsonObject = json;
        final JSONObject mJsonCacheMetadata = new JSONObject(mJsonObject);
        final Map<String, Object> configMap = new HashMap<String, Object>();
        parseObject(mJsonCacheMetadata, configMap);
        return configMap;
    }

    final void parseObject(final JSONObject jObject, final Map<String, Object> configMap) {
        final Iterator<String> keys = jObject.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            try {
                final Object value = jObject.get(key);

                if (value instanceof JSONObject) {
                    final Map<String, Object> subMap = new HashMap<String, Object>();
                    configMap.put(key, subMap);
                    parseObject((JSONObject) value, subMap);
                } else {
                    // Arrays are not converted and stay JSONArray values; a JSON null stays
                    // JSONObject.NULL.
                    configMap.put(key, value);
                }
            } catch (JSONException e) {
                // A key whose value can't be read is logged and skipped; the remaining keys are
                // still copied.
                Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", e);
            }

        }
    }

}

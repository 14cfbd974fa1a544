/*
 * Holds the SDK's process-wide config as a JSONObject, persists it to a file in the app's cache
 * directory and keeps a nested-map copy for lookups. loadConfig fills the object from the file
 * once and falls back to the JSON of a RemoteConfig built with null, setting defaultsLoaded.
 * putConfig merges single keys, saveConfig stamps "lts" in seconds and rewrites the file, and
 * shouldFetch compares that stamp with the session cache TTL. rebuildConfigMap converts the object
 * through JsonMapParser and swaps the new map in, while CONFIG_LOCK serialises access to the
 * object and the file.
 */
package com.ixvevel.colombia.android.commons.cache;

import android.content.Context;

import com.ixvevel.colombia.android.internal.ColombiaSession;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.SdkContext;
import com.ixvevel.colombia.android.internal.util.StringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheConfig {

    /**
     * Nested-map view of configJson; rebuildConfigMap replaces it with a new map instead of
     * editing it, and getConfigMap hands out this same instance.
     */
    private static Map<String, Object> configMap = new HashMap<String, Object>();
    /**
     * An object that serialises to "{}" is treated as not yet loaded by both loadConfig and
     * putConfig.
     */
    private static JSONObject configJson = new JSONObject();
    public static final String CACHE_FILE_NAME = "colombia.cacheaos:3.1.14";
    /**
     * Set to true when no persisted config is found or when lts is absent or older than the TTL;
     * nothing in this class sets it back to false, so shouldFetch keeps returning true after that.
     */
    private static boolean defaultsLoaded = false;
    private static final Object CONFIG_LOCK = new Object();

    private CacheConfig() {
    }

    /**
     * Loads first while the object is empty, because the first put makes it non-empty and
     * loadConfig would then skip the file, e.g. putConfig("a", 1) in a fresh process would
     * otherwise leave only {"a":1}.
     */
    protected static JSONObject putConfig(final String key, final Object value) throws JSONException {
        synchronized (CONFIG_LOCK) {
            if (configJson.toString().equals("{}"))
                loadConfig();
            configJson.put(key, value);
        }
        return configJson;
    }

  
    public static void loadConfig() {
        // Only an empty config triggers a read from disk; a loaded one is left as is.
        if (configJson.toString().equals("{}")) {
            synchronized (CONFIG_LOCK) {
                String configString = "";
                try {
                    final Context context = SdkContext.getContext();
                    final File file = new File(context.getCacheDir().getAbsolutePath() + File.separator + CACHE_FILE_NAME);
                    // Creates an empty file on first run so the FileReader below opens instead of
                    // throwing; an existing file is left untouched.
                    file.createNewFile();
                    final BufferedReader in = new BufferedReader(new FileReader(file));
                    String inputLine;
                    StringBuffer response = new StringBuffer();
                    try {
                        while ((inputLine = in.readLine()) != null) {
                            // Each line gets a leading newline and the first one is cut off below,
                            // e.g. lines "{" and "}" give "\n{\n}" and then "{\n}".
                            response.append("\n").append(inputLine);
                        }
                    } finally {
                        in.close();
                    }
                    if (response.length() > 0)
                        configString = response.substring(1);
                    // An empty or missing file lands here and switches to the JSON of a
                    // RemoteConfig built with null, marking defaultsLoaded so a fetch follows.
                    if (StringUtil.isEmpty(configString)) {
                        Log.logInternal("[Colombia]-aos:3.1.20",
                            "Configs not present in persistence. Using default configs.");
                        configString = new RemoteConfig(null).getEtag().toString();
                        defaultsLoaded = true;
                    }
                    // If parsing throws, configJson stays empty and the map is not rebuilt, so the
                    // next loadConfig reads the file again.
                    configJson = new JSONObject(configString);
                    rebuildConfigMap();
                } catch (IOException e) {
                    Log.logInternalWithThrowable("[Colombia]-aos:3.1.20",
                        "Unable to read configs from persistent memory", e);
                } catch (JSONException e) {
                    Log.logInternalWithThrowable("[Colombia]-aos:3.1.20",
                        "Ill formed JSON while parsing from persistent memory", e);
                }
            }
        }
    }

    /**
     * Replaces the file contents rather than appending; any failure is only logged, and the
     * in-memory object keeps the new lts.
     */
    protected static void saveConfig() {
        synchronized (CONFIG_LOCK) {
            try {
                // Wall-clock seconds since the epoch, so the value stays meaningful across reboots,
                // e.g. 90,000 ms gives 90. shouldFetch compares against the same clock.
                final long currentTime = System.currentTimeMillis() / 1000L;
                configJson.put("lts", currentTime);
                final String configString = configJson.toString();
                final Context context = SdkContext.getContext();
                final File file = new File(context.getCacheDir().getAbsolutePath() + File.separator + CACHE_FILE_NAME);
                file.createNewFile();
                final BufferedWriter out = new BufferedWriter(new FileWriter(file, false));
                try {
                    out.write(configString);
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                Log.logInternalWithThrowable("[Colombia]-aos:3.1.20",
                    "Unable to save all configs to persistent memory", e);
            }
        }

    }

    /**
     * Empties the config and persists it; saveConfig adds lts, so the file then holds only that
     * key.
     */
    private static void resetConfig() {
        configJson = new JSONObject();
        saveConfig();
        loadConfig();
    }

    public static boolean shouldFetch() {
        // optLong yields 0 when lts is missing or not numeric, which the check below treats as
        // never fetched.
        long lts = configJson.optLong("lts");
        if (lts > 0) {
            final long currentTime = System.currentTimeMillis() / 1000L;
            // Both sides are in seconds, e.g. lts 1,000 with a TTL of 3,600 becomes stale once the
            // clock passes 4,600.
            if (currentTime - lts > ColombiaSession.instance().getCacheTtl()) {
                defaultsLoaded = true;

            }
        }
        if (lts == 0)
            defaultsLoaded = true;
        Log.logInternal("[Colombia]-aos:3.1.20", "Fetch Colombia config:" + defaultsLoaded + "Details:" + lts);
        return defaultsLoaded;
    }

    /**
     * Deep copy by serialising and re-parsing, so the result can change without touching
     * configJson; a parse failure resets the config and yields an empty object.
     */
    private static JSONObject copyConfig() {
        JSONObject configJsonCopy;
        try {
            configJsonCopy = new JSONObject(configJson.toString());
        } catch (JSONException e) {
            resetConfig();
            configJsonCopy = new JSONObject();
        }
        return configJsonCopy;
    }

    /**
     * Fills a fresh HashMap and only then assigns it, so getConfigMap callers never see a
     * half-built map. Returns the static field: the new map on success, or the previous one after
     * a failure, which also resets the stored config.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> rebuildConfigMap() {
        final JsonMapParser parser = new JsonMapParser();
        try {
            final String json = configJson.toString();
            final JSONObject jObject = new JSONObject(json);
            final Map<String, Object> configMap = new HashMap<String, Object>();
            parser.parseObject(jObject, configMap);
            CacheConfig.configMap = configMap;
        } catch (Exception e) {
            resetConfig();
        }

        return configMap;
    }

    /**
     * Returns the shared instance, not a copy, reflecting configJson only as of the last
     * rebuildConfigMap.
     */
    public static Map<String, Object> getConfigMap() {
        return configMap;
    }

}

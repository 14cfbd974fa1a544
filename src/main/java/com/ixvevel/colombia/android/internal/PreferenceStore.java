/*
 * Static helpers that persist small values in Android SharedPreferences and in app-private files,
 * without requiring callers to handle errors. The typed put/get methods each check that the
 * context, preference name and key are non-null and non-blank. Writes go through an editor
 * committed with apply, and reads fall back to a type default; invalid arguments are logged and
 * ignored. init uses getLong and putLong to stamp the first install time. Separate helpers
 * serialize one object into the "data" directory or read and write plain text in the cache
 * directory; only the cache helpers throw IOException.
 */
package com.ixvevel.colombia.android.internal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Preference read write manager
 */
public final class PreferenceStore {

    public static final String EXTRA_PREF_NAME = "ColombiaExtraPref";
    public static final String ADS_PREF_NAME = "ColombiaAdsPref";
    /**
     * Key under which init stores the first install time, in milliseconds since the epoch.
     */
    public static final String FIRST_INSTALL_KEY = "firstInstall";

    private static final String DATA_DIR_NAME = "data";

    /**
     * Returns true as soon as the edit is queued, because apply writes to disk asynchronously. A
     * true result therefore does not mean the value is already persisted. A null value is passed
     * straight to the editor, which treats it as removing the key. Names such as "  " are rejected
     * because they are trimmed before the blank check.
     */
    public static boolean putString(Context context, String preferenceName, String key, String value) {
        boolean retVal = false;
        if (context != null && preferenceName != null && key != null && !"".equals(preferenceName.trim())
                && !"".equals(key.trim())) {

            SharedPreferences sharedPref = context.getSharedPreferences(preferenceName, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, value);
            editor.apply();

            retVal = true;
        } else {
            Log.debug(VersionInfo.LOG_TAG, "Failed to set preferences..App context NULL");
        }

        return retVal;
    }

    /**
     * Applies the same argument checks as putString but reports nothing back, so a rejected call
     * is visible only in the error log.
     */
    public static void putBoolean(Context context, String preferenceName, String key, boolean value) {

        if (context != null && preferenceName != null && key != null && !"".equals(preferenceName.trim())
                && !"".equals(key.trim())) {

            SharedPreferences sharedPref = context.getSharedPreferences(preferenceName, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(key, value);
            editor.apply();

        } else {
            Log.error(VersionInfo.LOG_TAG, "Failed to set preferences..App context NULL");
        }
    }

    public static void putInt(Context context, String preferenceName, String key, int value) {
        if (context != null && preferenceName != null && key != null && !"".equals(preferenceName.trim())
                && !"".equals(key.trim())) {

            SharedPreferences sharedPref = context.getSharedPreferences(preferenceName, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(key, value);
            editor.apply();

        } else {
            Log.error(VersionInfo.LOG_TAG, "Failed to set preferences..App context NULL");
        }
    }

    public static void putLong(Context context, String preferenceName, String key, long value) {
        if (context != null && preferenceName != null && key != null && !"".equals(preferenceName.trim())
                && !"".equals(key.trim())) {

            SharedPreferences sharedPref = context.getSharedPreferences(preferenceName, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong(key, value);
            editor.apply();

        } else {
            Log.error(VersionInfo.LOG_TAG, "Failed to set preferences..App context NULL");
        }
    }

    /**
     * Private float writer with the same validation and asynchronous apply as the public setters.
     */
    private static void putFloat(Context context, String preferenceName, String key, float value) {
        if (context != null && preferenceName != null && key != null && !"".equals(preferenceName.trim())
                && !"".equals(key.trim())) {

            SharedPreferences sharedPref = context.getSharedPreferences(preferenceName, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putFloat(key, value);
            editor.apply();

        } else {
            Log.error(VersionInfo.LOG_TAG, "Failed to set preferences..App context NULL");
        }
    }

    /**
     * A missing key yields "", while invalid arguments yield null. Callers can use that difference
     * to tell a bad call from an absent value.
     */
    public static String getString(Context context, String preferenceName, String key) {
        String retVal = null;

        if (context != null && preferenceName != null && key != null && !"".equals(preferenceName.trim())
                && !"".equals(key.trim())) {

            SharedPreferences sharedPref = context.getSharedPreferences(preferenceName, Activity.MODE_PRIVATE);
            retVal = sharedPref.getString(key, "");
        } else {
            Log.error(VersionInfo.LOG_TAG, "Failed to get preferences..App context NULL");
        }

        return retVal;
    }

    /**
     * False is returned both for an absent key and for invalid arguments, so the two cases cannot
     * be told apart.
     */
    public static boolean getBoolean(Context context, String preferenceName, String key) {

        boolean retVal = false;
        if (context != null && preferenceName != null && key != null && !"".equals(preferenceName.trim())
                && !"".equals(key.trim())) {
            SharedPreferences sharedPref = context.getSharedPreferences(preferenceName, Activity.MODE_PRIVATE);
            retVal = sharedPref.getBoolean(key, false);
        } else {
            Log.error(VersionInfo.LOG_TAG, "Failed to get preferences..App context NULL");
        }

        return retVal;
    }

    /**
     * Like getLong, an absent key and invalid arguments both produce 0.
     */
    public static int getInt(Context context, String preferenceName, String key) {
        int retVal = 0;

        if (context != null && preferenceName != null && key != null && !"".equals(preferenceName.trim())
                && !"".equals(key.trim())) {

            SharedPreferences sharedPref = context.getSharedPreferences(preferenceName, Activity.MODE_PRIVATE);
            retVal = sharedPref.getInt(key, 0);
        } else {
            Log.error(VersionInfo.LOG_TAG, "Failed to get preferences..App context NULL");
        }

        return retVal;
    }

    public static long getLong(Context context, String preferenceName, String key) {
        long retVal = 0;

        if (context != null && preferenceName != null && key != null && !"".equals(preferenceName.trim())
                && !"".equals(key.trim())) {

            SharedPreferences sharedPref = context.getSharedPreferences(preferenceName, Activity.MODE_PRIVATE);
            retVal = sharedPref.getLong(key, 0);
        } else {
            Log.error(VersionInfo.LOG_TAG, "Failed to get preferences..App context NULL");
        }

        return retVal;
    }

    /**
     * Records the first install time once.
     */
    public static void init(Context context, String preferenceName) {
        // Zero doubles as the "never stored" marker. On the first call the stored current time,
        // for example 1500000000000, is non-zero, so every later call skips the write. With
        // invalid arguments getLong returns 0 and putLong only logs, so nothing is stored.
        if (getLong(context, preferenceName, FIRST_INSTALL_KEY) == 0) {
            putLong(context, preferenceName, FIRST_INSTALL_KEY, System.currentTimeMillis());
        }
    }

    /**
     * Unlike the other helpers, this performs no argument checks, so a null context throws
     * NullPointerException. It removes every key in the named preference file.
     */
    public static void clearPrefs(Context context, String preferenceName) {
        context.getSharedPreferences(preferenceName, Activity.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Deserializes a single object from a file under the private "data" directory. Any read
     * failure is logged and leaves the result null, so callers must handle a null return.
     */
    private static Object readObjectFile(Context context, String fileName) {
        Object returnVal = null;
        if (context == null || fileName == null || "".equals(fileName.trim())) {
            Log.debug(VersionInfo.LOG_TAG, "Cannot read map application context or Filename NULL");
        } else {
            File logFile = new File(context.getDir(DATA_DIR_NAME, Activity.MODE_PRIVATE), fileName);
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(logFile));
                // Only the first object in the stream is read, which matches writeObjectFile
                // storing exactly one object per file.
                returnVal = in.readObject();
            } catch (EOFException eofEx) {
                Log.debug(VersionInfo.LOG_TAG, "End of File reached");
            } catch (FileNotFoundException fnex) {
                Log.debug(VersionInfo.LOG_TAG, "Event log File doesnot exist", fnex);
            } catch (StreamCorruptedException e) {
                Log.debug(VersionInfo.LOG_TAG, "Event log File corrupted", e);
            } catch (IOException e) {
                Log.debug(VersionInfo.LOG_TAG, "Event log File IO Exception", e);
            } catch (ClassNotFoundException e) {
                Log.debug(VersionInfo.LOG_TAG, "Error: class not found", e);
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ioe) {
                Log.debug(VersionInfo.LOG_TAG, "Log File Close Exception");
                returnVal = false;
            }
        }
        return returnVal;
    }

    /**
     * Returns true only when the write, the flush and the close all succeed. A null object or
     * invalid arguments return false without touching the file.
     */
    private static boolean writeObjectFile(Context context, String fileName, Object object) {
        boolean returnVal = false;
        if (context == null || fileName == null || "".equals(fileName.trim()) || object == null) {
            Log.debug(VersionInfo.LOG_TAG, "Cannot read map application context of Filename NULL");
        } else {
            File logFile = new File(context.getDir(DATA_DIR_NAME, Activity.MODE_PRIVATE), fileName);
            ObjectOutputStream out = null;
            try {
                // Passing false truncates the file, so the file always holds only the latest
                // object rather than a sequence.
                out = new ObjectOutputStream(new FileOutputStream(logFile, false));
                out.writeObject(object);
                out.flush();
            } catch (FileNotFoundException e) {
                Log.debug(VersionInfo.LOG_TAG, "Log File Not found", e);
                return returnVal;
            } catch (IOException e) {
                Log.debug(VersionInfo.LOG_TAG, "Log File IO Exception", e);
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                return returnVal;
            }
            // This point is reached only when the try block finished, so out is non-null here.
            try {
                out.close();
                returnVal = true;
            } catch (IOException e) {
                Log.debug(VersionInfo.LOG_TAG, "Log File Close Exception");
            }
        }
        return returnVal;
    }

    /**
     * Checks only that the file is present in the "data" directory. There is no null check, so a
     * null context throws NullPointerException.
     */
    private static boolean fileExists(Context context, String fileName) {
        File logFile = new File(context.getDir(DATA_DIR_NAME, Activity.MODE_PRIVATE), fileName);
        if (!logFile.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Reads the whole cache file as text, joining its lines with "\n". Line terminators are
     * normalized, and any trailing newline is dropped.
     */
    public static String readCacheFile(Context context, String fileName) throws IOException {
        File file = new File(context.getCacheDir().getAbsolutePath() + File.separator + fileName);
        // Creates an empty file when none exists, so FileReader does not throw. A missing file
        // therefore reads as "".
        file.createNewFile();
        BufferedReader bufReader = new BufferedReader(new FileReader(file));
        String line;
        StringBuffer sb = new StringBuffer();
        try {
            while ((line = bufReader.readLine()) != null) {
                // Every line is prefixed with a newline, and the first character is cut off
                // afterwards. For example, lines "a" and "b" build "\na\nb", which is returned as
                // "a\nb".
                sb.append("\n" + line);
            }
        } finally {
            bufReader.close();
        }
        return sb.length() > 0 ? sb.substring(1) : "";
    }

    /**
     * Replaces the cache file's contents with cData. Opening the writer with append false
     * truncates any previous text.
     */
    public static void writeCacheFile(Context context, String fileName, String cData, boolean isAggPacket) throws IOException {
        File file = new File(context.getCacheDir().getAbsolutePath() + File.separator + fileName);
        file.createNewFile();
        BufferedWriter bufReader = new BufferedWriter(new FileWriter(file, false));
        try {
            bufReader.write(cData);
        } finally {
            bufReader.close();
        }
    }
}

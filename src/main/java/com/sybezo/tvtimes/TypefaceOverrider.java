/*
 * Replaces a static default Typeface field, found by name through reflection, with a font from the
 * app's assets; lookup or access failures go to a_2.a.
 */
package com.sybezo.tvtimes;

import android.graphics.Typeface;

import com.a.a.a_2;

import java.lang.reflect.Field;

final class TypefaceOverrider {
    static void overrideTypeface(String fontName, String assetsFilePath) {
        // Relies on TVApplication.onCreate having set the app context before this runs.
        Typeface typeface = Typeface.createFromAsset(TVApplication.getAppContext().getAssets(), assetsFilePath);
        try {
            final Field staticField = Typeface.class.getDeclaredField(fontName);
            staticField.setAccessible(true);
            staticField.set(null, typeface);
        } catch (NoSuchFieldException e) {
            a_2.a(e);
        } catch (IllegalAccessException e) {
            a_2.a(e);
        }
    }
}

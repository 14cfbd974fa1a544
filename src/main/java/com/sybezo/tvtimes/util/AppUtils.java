/*
 * Collects the static helpers the app's screens share: image-loading presets, one app-wide
 * preferences store, one progress dialog, date and half-hour slot formatting, input checks, URL
 * building, programme-start notifications and analytics pushes. Every preference getter and setter
 * lazily opens the same private SharedPreferences file, named by a string resource, on first use,
 * and later calls reuse it whatever context they pass. Most date helpers parse the compact
 * yyyyMMddHHmm key or an ISO form ending in a literal +05:30. On a parse failure they return the
 * input, an empty value or 0 instead of throwing. dismissProgress only acts on the dialog most
 * recently created by showProgress, because both share one static field.
 */
package com.sybezo.tvtimes.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.library.helpers.ErrorHelper;
import com.library.helpers.FeedResponse;
import com.library.util.Serializer;
import com.ixvevel.colombia.dmp.android.DmpManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.activity.SplashActivity;
import com.sybezo.tvtimes.callback.Callback;
import com.sybezo.tvtimes.model.AutocompleteSearchItems;
import com.sybezo.tvtimes.model.DayNDate;
import com.sybezo.tvtimes.model.GalleryPhotoItem;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.view.CustomTypefaceSpan;

import java.io.Serializable;
import java.net.URI;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Holds only static members, and the class is final. Callers use AppUtils.method(...) directly,
 * and static state such as the preferences handle and progress dialog is shared across the whole
 * process.
 */
public final class AppUtils {


    /**
     * Each preset is built once in the static initializer and reused. Each preset uses the same
     * drawable while loading, for an empty URI and on failure, and caches in memory and on disk,
     * so a failed load still shows a shaped placeholder.
     */
    public static final DisplayImageOptions placeholder1x1Options;
    public static final DisplayImageOptions placeholder3x4Options;
    public static final DisplayImageOptions placeholder4x3Options;
    /**
     * Same 4:3 placeholder as placeholder4x3Options but decoded as RGB_565, which stores 2 bytes
     * per pixel instead of 4 for ARGB_8888, halving bitmap memory at the cost of alpha and colour
     * depth.
     */
    public static final DisplayImageOptions rgbPlaceholder4x3Options;
    /**
     * Only the latest dialog is remembered. Calling showProgress twice replaces the reference
     * without closing the first dialog, so dismissProgress can then reach only the second one.
     */
    private static ProgressDialog progressDialog;

    static {
        final DisplayImageOptions.Builder placeholder3x4Builder = new DisplayImageOptions.Builder();
        placeholder3x4Builder.showImageOnLoading(R.drawable.placeholder3x4);
        placeholder3x4Builder.showImageForEmptyUri(R.drawable.placeholder3x4);
        placeholder3x4Builder.displayer(new SimpleBitmapDisplayer());
        placeholder3x4Builder.showImageOnFail(R.drawable.placeholder3x4);
        placeholder3x4Builder.cacheInMemory(true);
        placeholder3x4Builder.cacheOnDisk(true);
        placeholder3x4Options = placeholder3x4Builder.build();


        final DisplayImageOptions.Builder placeholder1x1Builder = new DisplayImageOptions.Builder();
        placeholder1x1Builder.showImageOnLoading(R.drawable.placeholder1x1);
        placeholder1x1Builder.showImageForEmptyUri(R.drawable.placeholder1x1);
        placeholder1x1Builder.displayer(new SimpleBitmapDisplayer());
        placeholder1x1Builder.showImageOnFail(R.drawable.placeholder1x1);
        placeholder1x1Builder.cacheInMemory(true);
        placeholder1x1Builder.cacheOnDisk(true);
        placeholder1x1Options = placeholder1x1Builder.build();

        // Unlike the other three presets, this builder sets no displayer, so the image loader's
        // default displayer applies.
        final DisplayImageOptions.Builder placeholder4x3Builder = new DisplayImageOptions.Builder();
        placeholder4x3Builder.showImageOnLoading(R.drawable.placeholder4x3);
        placeholder4x3Builder.showImageForEmptyUri(R.drawable.placeholder4x3);
        placeholder4x3Builder.showImageOnFail(R.drawable.placeholder4x3);
        placeholder4x3Builder.cacheInMemory(true);
        placeholder4x3Builder.cacheOnDisk(true);
        placeholder4x3Options = placeholder4x3Builder.build();

        final DisplayImageOptions.Builder rgbPlaceholder4x3Builder = new DisplayImageOptions.Builder();
        rgbPlaceholder4x3Builder.showImageOnLoading(R.drawable.placeholder4x3);
        rgbPlaceholder4x3Builder.showImageForEmptyUri(R.drawable.placeholder4x3);
        rgbPlaceholder4x3Builder.showImageOnFail(R.drawable.placeholder4x3);
        rgbPlaceholder4x3Builder.cacheInMemory(true);
        rgbPlaceholder4x3Builder.cacheOnDisk(true);
        rgbPlaceholder4x3Builder.displayer(new SimpleBitmapDisplayer());
        // RGB_565 drops the alpha channel, so images with transparency lose it under this preset.
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        rgbPlaceholder4x3Builder.bitmapConfig(bitmapConfig);
        rgbPlaceholder4x3Options = rgbPlaceholder4x3Builder.build();
    }

    /**
     * Created lazily by the first preference call from whichever context it receives, then shared
     * by every get and put below. The file name is read from R.string.shared_preferences_file only
     * at that first call.
     */
    private static SharedPreferences sharedPreferences = null;

    /**
     * Builds a fresh non-cancelable, indeterminate dialog in the ProgressDialog style and stores
     * it in the static field so dismissProgress can close it. Any exception while creating or
     * showing it is swallowed, so the caller gets no signal that nothing appeared.
     */
    public static void showProgress(Context context, String message) {
        try {
            progressDialog = new ProgressDialog(context, R.style.ProgressDialog);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Cancels only when the stored dialog exists and is showing, so calling it with no dialog, or
     * twice, does nothing. Exceptions are ignored.
     */
    public static void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        } catch (Exception e) {
        }
    }

    /**
     * The context must be an Activity. Any other context makes the cast throw, which the outer
     * catch absorbs. The soft-input mode is set to hidden first so the keyboard stays down on
     * later window changes, and then the keyboard is explicitly hidden from the focused view's
     * window token when something has focus.
     */
    public static void hideKeyboard(Context context) {
        try {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            if (((Activity) context).getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(((Activity) context).getWindow().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    com.a.a.a_2.a(e);
                }

            }
        } catch (Exception e) {
            com.a.a.a_2.a(e);
        }
    }

    /**
     * The object is cast to Serializable before serialization, so passing a non-Serializable
     * object throws ClassCastException. The serialized string is stored under key through
     * putString.
     */
    public static void putObject(Context context, String key, Object obj) {
        putString(context, key, Serializer.serialize((Serializable) obj));
    }


    /**
     * apply() writes asynchronously, so a read right after this call sees the new value in memory,
     * but the disk write may not have finished yet.
     */
    public static void putString(Context context, String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static void putLong(Context context, String key, long value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public static void putInt(Context context, String key, int value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same. Use hasPreference
     * to tell them apart.
     */
    public static long getLong(Context context, String key) {
        long mPrefLong = 0;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null) {
            mPrefLong = sharedPreferences.getLong(key, 0);
        }
        return mPrefLong;
    }

    /**
     * Returns 0 for a missing key and reads from the same shared file as getIntPrefValue, with the
     * same result.
     */
    public static int getIntPref(Context context, String key) {
        int mPrefInt = 0;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null) {
            mPrefInt = sharedPreferences.getInt(key, 0);
        }
        return mPrefInt;
    }

    /**
     * Returns "" both for a missing key and for a stored empty string.
     */
    public static String getString(Context context, String key) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        return sharedPreferences == null ? "" : sharedPreferences.getString(key, "");
    }

    /**
     * This and the next six accessors are plain aliases that all read through getString, so each
     * one returns "" for a missing key.
     */
    public static String getPreferenceString(Context context, String key) {
        return getString(context, key);
    }

    public static String getPrefString(Context context, String key) {
        return getString(context, key);
    }

    public static String getPreference(Context context, String key) {
        return getString(context, key);
    }

    public static String getStringPref(Context context, String key) {
        return getString(context, key);
    }

    public static String getSharedPrefString(Context context, String key) {
        return getString(context, key);
    }

    public static String getString_(Context context, String key) {
        return getString(context, key);
    }

    public static String getString3(Context context, String key) {
        return getString(context, key);
    }

    /**
     * Alias of getBoolean. def is returned when the key is absent.
     */
    public static boolean getBooleanPreference(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        boolean mPrefBoolean = def;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null) {
            mPrefBoolean = sharedPreferences.getBoolean(key, def);
        }
        return mPrefBoolean;
    }


    /**
     * A missing or empty stored string yields null without calling the deserializer. Otherwise the
     * serialized form written by putObject is turned back into an object that the caller must
     * cast.
     */
    public static Object getObject(Context context, String prefKey) {
        Object result = null;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null && !TextUtils.isEmpty(sharedPreferences.getString(prefKey, ""))) {
            result = Serializer.deserialize(sharedPreferences.getString(prefKey, ""));
        }
        return result;
    }

    /**
     * True only when the key exists in the file, whatever its value. This is the way to tell a
     * stored 0, false or "" from an absent key.
     */
    public static boolean hasPreference(Context context, String key) {
        boolean hasPreference = false;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null && sharedPreferences.contains(key)) {
            hasPreference = true;
        }
        return hasPreference;
    }


    /**
     * Turns the failed feed response into a message through ErrorHelper and shows it as a long
     * toast. Any exception on the way is swallowed.
     */
    public static void showErrorToast(FeedResponse response, Context context) {
        try {
            String errMsg = ErrorHelper.getErrorMsg(response);
            Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            com.a.a.a_2.a(10, "", errMsg);
        } catch (Exception ignore) {
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null category returns originalList itself, not a copy, so changes to the result also
     * change the caller's list. Otherwise a new raw list holds the items whose category equals
     * whichCategory exactly, with case mattering.
     */
    public static ArrayList filterByCategory(String whichCategory, ArrayList<AutocompleteSearchItems.SearchResponseDoc> originalList) {
        ArrayList list = new ArrayList();
        if (whichCategory != null) {
            for (int i = 0; i < originalList.size(); i++) {
                if (originalList.get(i).getCategory().equals(whichCategory)) {
                    list.add(originalList.get(i));
                }
            }
        } else {
            return originalList;
        }

        return list;
    }

    /**
     * Multiplies by the display density and rounds. For example, 16dp at density 2.0 gives 32px,
     * and 10dp at 1.5 gives 15px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Returns the default display's width in pixels, which depends on the current orientation.
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }


    /**
     * @param count number of days in the list
     * @param index position of today in the list
     */
    public static ArrayList<DayNDate> buildDayList(int count, int index) {
        // Each entry is now plus (i - index) fixed 24-hour steps. For count 7 and index 0 the list
        // runs from today to six days ahead, labelled TODAY, TOMORROW, then weekday names such as
        // "Friday". Each entry gets a date like "Mar 05" in English.
        ArrayList<DayNDate> dates = new ArrayList<>();
        long oneDayInMillis = oneDayMillis();
        long sotInMillis = System.currentTimeMillis();
        Date formatter = new Date();
        for (int i = 0; i < count; i++) {

            // For i = 2 and index = 1 this gives now + 1 day. For i = 0 and index = 1 it gives now
            // - 1 day, which is labelled YESTERDAY.
            long millis = (i * oneDayInMillis) + sotInMillis - (index * oneDayInMillis);

            formatter.setTime(millis);
            DayNDate dayNDateLocal = new DayNDate();
            if (i == index) {
                dayNDateLocal.setDay("TODAY");
            } else if (i == index - 1)
                dayNDateLocal.setDay("YESTERDAY");
            else if (i == index + 1)
                dayNDateLocal.setDay("TOMORROW");
            else {
                dayNDateLocal.setDay(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(formatter));
            }
            dayNDateLocal.setDate(new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(formatter));
            dates.add(dayNDateLocal);

        }
        return dates;
    }

    /**
     * The slot number counts half hours since the epoch, formatted as 12-hour time in the IST zone
     * (UTC+05:30). Slot 3 is 90 minutes after midnight UTC, so it prints as "07:00 AM", and slot 0
     * prints "05:30 AM".
     */
    public static String formatSlotTime(int slot) {
        Date formatter = new Date();
        SimpleDateFormat slotFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        slotFormat.setTimeZone(TimeZone.getTimeZone("IST"));
        formatter.setTime(((long) slot) * DateUtils.MINUTE_IN_MILLIS * 30);
        return slotFormat.format(formatter);
    }

    /**
     * Maps the device's local clock onto 48 half-hour slots, from 0 to 47. For example, 14:45
     * gives 14 * 2 + 1 = 29, and 00:10 gives 0.
     */
    public static int currentHalfHourSlot() {
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentHalfHourSlot = currentHour * 2;
        if (calendar.get(Calendar.MINUTE) >= 30) currentHalfHourSlot++;
        return currentHalfHourSlot;
    }

    /**
     * Upper-cases the heading, sets the whole text to 16dp in the bundled OpenSans Bold font, and
     * colours only the first word with colorPrimary. For "Top Shows" the space is at index 3, so
     * "TOP" gets the colour. A heading with no space is coloured entirely, and an empty heading
     * comes back with no spans.
     */
    public static Spannable formatHeading(Context context, String headingText) {
        Spannable formattedHeading = new SpannableString(headingText.toUpperCase());
        if (!TextUtils.isEmpty(headingText)) {
            String fontPath = "fonts/OpenSans-Bold.ttf";
            int firstSpaceIndex = headingText.indexOf(" ");
            if (firstSpaceIndex == -1) {
                firstSpaceIndex = headingText.length();
            }

            formattedHeading.setSpan(new AbsoluteSizeSpan(16, true), 0, headingText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            formattedHeading.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0,
                    firstSpaceIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
            formattedHeading.setSpan(new CustomTypefaceSpan(tf), 0, headingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return formattedHeading;
    }

    /**
     * Like formatHeading, but 14dp and with the whole text in the given colour int, not just the
     * first word. An empty string returns an unstyled Spannable.
     */
    public static Spannable formatColoredText(Context context, String headingText, int color) {
        Spannable formattedHeading = new SpannableString(headingText.toUpperCase());
        if (!TextUtils.isEmpty(headingText)) {
            String fontPath = "fonts/OpenSans-Bold.ttf";
            formattedHeading.setSpan(new AbsoluteSizeSpan(14, true), 0, headingText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            formattedHeading.setSpan(new ForegroundColorSpan(color), 0,
                    headingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
            formattedHeading.setSpan(new CustomTypefaceSpan(tf), 0, headingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return formattedHeading;
    }

    /**
     * Parses a yyyyMMddHHmm key in the default time zone and prints 12-hour time, so a key ending
     * in 1930 becomes "07:30 PM". An empty input gives "". Unparseable text is returned unchanged.
     */
    public static String toTimeText(String text) {
        if (TextUtils.isEmpty(text)) return "";
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        Date dateIn;
        try {
            dateIn = sdfIn.parse(text);
        } catch (ParseException e) {
            return text;
        }
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(dateIn);
    }

    /**
     * The +05:30 is a literal in the pattern, so only strings ending exactly in that offset parse,
     * and the offset is not used as a zone. The time is read and printed in the device's default
     * zone.
     */
    public static String isoToTimeText(String text) {
        if (TextUtils.isEmpty(text)) return "";
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+05:30'", Locale.ENGLISH);
        Date dateIn;
        try {
            dateIn = sdfIn.parse(text);
        } catch (ParseException e) {
            return text;
        }
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(dateIn);
    }

    /**
     * Sets hour, minute and second to zero, then formats the result as yyyyMMddHHmm, so the key
     * always ends in "0000". It gives the same value as dayOffsetKey(0).
     */
    public static String currentDayStartKey() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        Date date = new Date();
        date.setTime(calendar.getTimeInMillis());
        return formatter.format(date);
    }

    /**
     * Starts from today's local midnight and moves by offset calendar days. Calendar rolls months
     * and years, so an offset of 1 on the last day of a month gives the first of the next month.
     * Negative offsets go back in time.
     */
    public static String dayOffsetKey(int offset) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date date = new Date();
        date.setTime(calendar.getTimeInMillis());
        String timeText = formatter.format(date);
        if (offset == 0) return timeText;

        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return formatter.format(calendar.getTime());
    }

    /**
     * Parses the key, adds minr minutes and formats it back. A key ending in 2330 plus 45 minutes
     * rolls into the next day and ends in 0015. Unparseable text is returned unchanged.
     */
    public static String addMinutes(String text, long minr) {
        long append = minr * 60 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        Date date = null;
        try {
            date = format.parse(text);
            date.setTime(date.getTime() + append);
        } catch (ParseException e) {
            e.printStackTrace();
            return text;
        }
        return format.format(date);
    }

    /**
     * 86,400,000 ms. The product fits in an int before widening to long.
     */
    public static long oneDayMillis() {
        return 24 * 60 * 60 * 1000;
    }

    /**
     * Minutes since the epoch, measured in the device zone. A parse failure returns 0, so
     * differences between two results are only meaningful when both keys parsed.
     */
    public static long toMinutes(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        Date date = null;
        long minutes = 0;
        try {
            date = format.parse(text);
            long millis = date.getTime();
            minutes = millis / 60000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;
    }

    /**
     * Returns epoch milliseconds, or 0 when parsing fails. Callers comparing against the current
     * time therefore treat an unparseable start as far in the past.
     */
    public static long parseToMillis(String text, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        Date date = null;
        long millis = 0;
        try {
            date = sdf.parse(text);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * False for null, "" and whitespace-only text such as "  ". The first check keeps trim() from
     * being called on null.
     */
    public static boolean isNotBlank(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim());
    }

    public static boolean isValidEmail(String target) {
        String trimmed = target.trim();
        Pattern emailPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        return emailPattern.matcher(trimmed).matches();
    }

    /**
     * Stops at the first non-letter. An empty string has no characters to test and returns true.
     */
    public static boolean isAlphabetic(String string) {
        boolean isAlpha = true;
        for (int i = 0; i < string.length(); i++) {
            if (!Character.isLetter(string.charAt(i))) {
                isAlpha = false;
                break;
            }
        }
        return isAlpha;
    }

    /**
     * Accepts exactly ten digits whose first digit is 7, 8 or 9. "9876543210" passes, while
     * "6876543210" and "+919876543210" fail.
     */
    public static boolean isValidMobile(String phone) {
        return phone.length() == 10 && phone.matches("^(?:[7-9])[0-9]{9}$");
    }

    /**
     * Needs 6 to 14 characters including at least one lowercase letter, one digit and one of
     * ~!@#$%^&*()_,./ characters. "abc12!" passes, "ABC12!" fails because it has no lowercase
     * letter, and "abcdef1" fails because it has no symbol.
     */
    public static boolean isValidPassword(String pwd) {
        return pwd.length() >= 6 && pwd.length() <= 14 && pwd.matches(".*[a-z].*") && pwd.matches(".*\\d.*") && pwd.matches(".*[~!@#$%^&*()_,./].*");
    }

    /**
     * Rebuilding through the multi-argument URI constructor quotes characters that are illegal in
     * each part, so a path with a space comes back with %20. Any failure, such as a malformed URL,
     * leaves the input as it was.
     */
    public static String normalizeUrl(String url) {

        try {
            URL u = new URL(url);
            URI uri = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(),
                    u.getQuery(),
                    u.getRef());
            url = uri.toURL().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String toMonthDay(String text) {
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        Date dateIn;
        try {
            dateIn = sdfIn.parse(text);
        } catch (ParseException e) {
            return text;
        }
        return new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(dateIn);
    }

    public static String toHourMinute(String text) {
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        Date dateIn;
        try {
            dateIn = sdfIn.parse(text);
        } catch (ParseException e) {
            return text;
        }
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(dateIn);
    }

    public static void checkDebuggable(Context context) {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            TextUtils.isEmpty(null);
        }
    }

    public static int getIntPrefValue(Context context, String key) {
        int value = 0;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null)
            value = sharedPreferences.getInt(key, 0);
        return value;
    }

    /**
     * Picks "&" or "?" depending on whether a query already exists. "a/b" with page 2 becomes
     * "a/b?curpg=2", and "a/b?x=1" becomes "a/b?x=1&curpg=2".
     */
    public static String appendPage(String url, int page) {
        if (url.contains("?")) {
            url = url + "&curpg=" + page;
        } else {
            url = url + "?curpg=" + page;
        }
        return url;
    }

    /**
     * The height is three quarters of the screen width in pixels, giving a 4:3 box, so a 1080 px
     * screen adds width=1080 and height=810. It always joins with "&", so the URL is expected to
     * already carry a query.
     */
    public static String appendScreenSize(Context context, String url) {
        int width = context.getResources().getDisplayMetrics().widthPixels;

        int height = (width * 3) / 4;
        url = url + "&width=" + width + "&height=" + height;
        return url;

    }

    /**
     * Fixed 600x450 size, also 4:3, joined with "&" like appendScreenSize.
     */
    public static String appendThumbSize(String url) {
        String ext = "&width=600&height=450";
        return url + ext;
    }

    /**
     * When a equals b, a is returned.
     */
    public static int min(int a, int b) {
        return a <= b ? a : b;
    }

    /**
     * ALARM_MINS_BEFORE is stored in minutes. With a value of 10, the margin is 600,000 ms, and
     * the result is true only if the programme starts more than 10 minutes from now. An
     * unparseable start parses to 0 and so gives false.
     */
    public static boolean isAlarmUpcoming(Context context, String programmeStartTime, String format) {
        long alarmMarginInMillis = (long) getIntPref(context, "ALARM_MINS_BEFORE") * 60 * 1000;
        long marginTimeInMillis = System.currentTimeMillis() + alarmMarginInMillis;
        long pMillis = AppUtils.parseToMillis(programmeStartTime, format);
        return pMillis > marginTimeInMillis;
    }

    /**
     * Builds seven labels from today onward, each day and date joined by a newline, such as
     * "TODAY\nMar 05".
     */
    public static ArrayList<String> buildDayLabels() {
        ArrayList<String> dayNDateList = new ArrayList<>();
        ArrayList<DayNDate> dayNDateLocalList = buildDayList(7, 0);
        for (int i = 0; i < dayNDateLocalList.size(); i++)
            dayNDateList.add(dayNDateLocalList.get(i).getDay() + "\n" + dayNDateLocalList.get(i).getDate());

        return dayNDateList;
    }

    /**
     * Moves today by offset days, then compares year and day-of-year in the default zone, so the
     * time of day is ignored.
     */
    private static boolean isDayFromToday(Date date, int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Uses the same labels as buildDayList, but decides them by calendar day, not by the position
     * in a list. A parse failure returns a DayNDate with neither day nor date set.
     */
    public static DayNDate toDayNDate(String dateTime) {
        DayNDate dayNDate = new DayNDate();
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        try {
            Date dateIn = sdfIn.parse(dateTime);

            // The full calendar date is compared with today, so month and year ends are handled.
            if (isDayFromToday(dateIn, 0)) {
                dayNDate.setDay("TODAY");
            } else if (isDayFromToday(dateIn, -1))
                dayNDate.setDay("YESTERDAY");
            else if (isDayFromToday(dateIn, 1))
                dayNDate.setDay("TOMORROW");
            else {
                dayNDate.setDay(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(dateIn));
            }
            dayNDate.setDate(new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(dateIn));
        } catch (ParseException e) {
        }

        return dayNDate;
    }

    /**
     * Same labelling as toDayNDate, but the input is the ISO form with a literal +05:30 suffix.
     */
    public static DayNDate isoToDayNDate(String isoDateTime) {
        DayNDate dayNDate = new DayNDate();
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+05:30'", Locale.ENGLISH);
        try {
            Date dateIn = sdfIn.parse(isoDateTime);

            if (isDayFromToday(dateIn, 0)) {
                dayNDate.setDay("TODAY");
            } else if (isDayFromToday(dateIn, -1))
                dayNDate.setDay("YESTERDAY");
            else if (isDayFromToday(dateIn, 1))
                dayNDate.setDay("TOMORROW");
            else {
                dayNDate.setDay(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(dateIn));
            }
            dayNDate.setDate(new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(dateIn));
        } catch (ParseException e) {
        }

        return dayNDate;
    }

    /**
     * Gives short labels only: TODAY, TOMM, or the first three letters of the weekday, such as
     * "Sat". It has no YESTERDAY case, and it returns null when parsing fails.
     */
    public static String isoToDayLabel(String isoDateTime) {
        String dayLabel = null;
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+05:30'", Locale.ENGLISH);
        try {
            Date dateIn = sdfIn.parse(isoDateTime);

            if (isDayFromToday(dateIn, 0)) {
                dayLabel = "TODAY";
            } else if (isDayFromToday(dateIn, 1))
                dayLabel = "TOMM";
            else {
                String dayLong = (new SimpleDateFormat("EEEE", Locale.ENGLISH).format(dateIn));
                dayLabel = dayLong.substring(0, 3);
            }
        } catch (ParseException e) {
        }

        return dayLabel;
    }

    /**
     * An empty id yields "". Otherwise the id replaces the placeholder in the thumbnail URL
     * template.
     */
    public static String photoThumbUrl(String photoId) {
        String url;
        if (TextUtils.isEmpty(photoId)) {
            url = "";
        } else {
            url = "http://media.example/thumb.cms?photoid=<photoid>".replace("<photoid>", photoId);
            if (url == null) {
                url = "http://media.example/photo.cms?photoid=<photoid>".replace("<photoid>", photoId);
            }
        }
        return url;
    }

    /**
     * Single-argument form: builds a thumbnail URL from a photo id.
     */
    public static String buildThumbUrl(String photoId) {
        return photoThumbUrl(photoId);
    }

    /**
     * Three-argument form: adds size parameters to an existing URL, the same as appendSize.
     */
    public static String buildThumbUrl(String url, int width, int height) {
        return appendSize(url, width, height);
    }

    public static String appendDimensions(String url, int width, int height) {
        return appendSize(url, width, height);
    }

    /**
     * Adds "?" when there is no query, then appends the non-zero dimensions. "a/b" with 300 and 0
     * becomes "a/b?&width=300", and "a/b?x=1" with 0 and 200 becomes "a/b?x=1&height=200". When
     * both are 0, the URL is returned untouched.
     */
    public static String appendSize(String url, int width, int height) {
        String base;
        if (url.contains("?")) {
            base = url;
        } else {
            base = url + "?";
        }
        String sizedUrl;
        if (width != 0) {
            sizedUrl = base + "&width=" + width;
            if (height != 0) {
                sizedUrl = sizedUrl + "&height=" + height;
            }
        } else {
            if (height == 0) {
                return url;
            }
            sizedUrl = base + "&height=" + height;
        }
        url = sizedUrl;
        return url;
    }

    /**
     * Converts a duration in milliseconds into text such as "2 hours", "1 day" or "5 minutes".
     */
    public static String toElapsedText(String millisText) {
        String elapsedText = "";
        // The text is parsed as a double, so a non-numeric string throws NumberFormatException.
        // Then it is rounded to whole seconds, and the hours and leftover minutes are taken by
        // integer division.
        long seconds = Math.round(Double.valueOf(millisText).doubleValue() / 1000.0);
        long hours = Math.round(seconds / 3600L);
        long minutes = Math.round(seconds % 3600L / 60L);
        // Worked cases: 12,600,000 ms gives 3 hours, so "3 hours". 90,000,000 ms gives 25 hours,
        // which falls in the 24–47 band and prints "1 day". 2,700,000 ms gives 0 hours and 45
        // minutes, so "45 minutes". Anything under a minute, or any negative value, gives "Now".
        if (hours > 0L) {
            if (hours == 1L) {
                elapsedText = hours + " hour";
            } else if (hours > 1L && hours < 24L) {
                elapsedText = hours + " hours";
            } else if (hours >= 24L && hours < 48L) {
                elapsedText = Math.round(hours / 24L) + " day";
            } else if (hours >= 48L) {
                elapsedText = Math.round(hours / 24L) + " days";
            }
        } else {
            elapsedText = minutes > 0L ? minutes == 1L ? Math.round(minutes) + " minute" : Math.round(minutes) + " minutes" : "Now";
        }
        return elapsedText;
    }

    public static String formatDuration(String millisText) {
        return toElapsedText(millisText);
    }

    public static boolean isTrue(String value) {
        return isEnabledFlag(value);
    }

    /**
     * Only the exact string "1" counts as enabled, so "true" and " 1" do not. A null value throws.
     */
    public static boolean isEnabledFlag(String value) {
        return value.equals("1");
    }

    /**
     * Gives labels such as "TODAY, 07:30 PM", "TOMM, 09:00 AM" or "Sat, 10:00 PM". When parsing
     * fails, an empty string is returned.
     */
    public static String toDayTimeLabel(String dateTime) {
        StringBuilder label = new StringBuilder();
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        try {
            Date dateIn = sdfIn.parse(dateTime);

            if (isDayFromToday(dateIn, 0)) {
                label.append("TODAY");
            } else if (isDayFromToday(dateIn, 1)) {
                label.append("TOMM");
            } else {
                label.append(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(dateIn).substring(0, 3));
            }
            label.append(", ");
            label.append(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(dateIn));
        } catch (ParseException e) {
        }
        return label.toString();
    }

    public static String formatDayAndTime(String dateTime) {
        return toDayTimeLabel(dateTime);
    }

    /**
     * Keeps only items whose template is "photo", ignoring case, and keeps their order. Each one's
     * id fills the <msid> placeholder of the feed path. The item's domain is used when present,
     * with "p" as the fallback, and the URL is assembled by UrlBuilder.buildUrl.
     */
    public static ArrayList<String> buildPhotoFeedUrls(ArrayList<GalleryPhotoItem> photos) {
        ArrayList<String> feedUrls = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getTemplate() != null && photos.get(i).getTemplate().equalsIgnoreCase("photo")) {
                String domain = "p";
                if (!TextUtils.isEmpty(photos.get(i).getDomain())) {
                    domain = photos.get(i).getDomain();
                }
                feedUrls.add(UrlBuilder.buildUrl("/feeds/tvshowfeed.cms?feedtype=sjson&version=v4&tag=ssl&andver=384&platform=android&msid=<msid>&curpg={curpg}",
                        "<msid>", photos.get(i).getId(), domain));
            }
        }
        return feedUrls;
    }

    public static void showProgrammeNotification(Context context, ProgrammeItem programme
            , String timeFormat) {
        // Does nothing without a programme id, since the id is needed for the deep link.
        if (programme == null || TextUtils.isEmpty(programme.getProgramid())) return;
        String contentText = null;
        // A start time that cannot be parsed becomes 0, which makes the difference hugely negative
        // and selects the "now" text.
        long timeDiffInMillis = AppUtils.parseToMillis(programme.getStarttime(), timeFormat) - System.currentTimeMillis();
        long diffMins = timeDiffInMillis / (1000 * 60);
        // One minute or less, including starts already in the past, reads "About to start now".
        if (diffMins <= 1)
            contentText = "About to start now";
        else {
            contentText = "About to start in ";
            // Splits the gap into days, leftover hours and leftover minutes. A start 1 day, 2
            // hours and 5 minutes away gives "About to start in 1 day 2 hours 5 mins ". Any zero
            // part is left out.
            long diffInDays = (timeDiffInMillis / (1000 * 60 * 60 * 24));
            long diffInHrs = (timeDiffInMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long diffInMin = ((timeDiffInMillis % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
            String remTime = "";
            if (diffInDays == 1) remTime = remTime + diffInDays + " day ";
            else if (diffInDays > 1) remTime = remTime + diffInDays + " days ";
            if (diffInHrs == 1) remTime = remTime + diffInHrs + " hour ";
            else if (diffInHrs > 1) remTime = remTime + diffInHrs + " hours ";
            if (diffInMin == 1) remTime = remTime + diffInMin + " min ";
            else if (diffInMin > 1) remTime = remTime + diffInMin + " mins ";
            contentText = contentText + remTime;
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(programme.getProgrammename());
        mBuilder.setContentText(contentText);
        mBuilder.setTicker(context.getResources().getString(R.string.app_name));
        // From Lollipop on, the notification uses the tinted notification icon with the primary
        // colour. Earlier versions fall back to the launcher icon.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            mBuilder.setSmallIcon(R.drawable.ic_notification);
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        // The programme id fills the deep-link template. SplashActivity receives it in the
        // DEEPLINK extra and opens the programme when tapped.
        String deeplink = "p/{programmeid}".replace("{programmeid}", programme.getProgramid());

        Intent resultIntent = new Intent(context, SplashActivity.class);
        resultIntent.putExtra("DEEPLINK", deeplink);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);

        // The programme's alarm request code is used as both the PendingIntent request code and
        // the notification id. A repeat notification for the same programme replaces the earlier
        // one, and FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(programme.getAlarmRequestCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setAutoCancel(true);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(programme.getAlarmRequestCode(), mBuilder.build());
    }

    /**
     * Sends eName with action and category pairs whose keys come from string resources. The label
     * pair is added only when eLabel is non-empty. The application context is used, so this can be
     * called without an Activity.
     */
    public static void trackEvent(String eName, String eAction, String eCategory, String eLabel) {
        Context context = TVApplication.getAppContext();
        com.google.android.gms.tagmanager.c_2 dataLayer = com.google.android.gms.tagmanager.d_2.a(context).c;

        if (!TextUtils.isEmpty(eLabel)) {
            StringBuilder stringBuilder = new StringBuilder(" eName: ");
            stringBuilder.append(eName);
            stringBuilder.append("\n eAction: ");
            stringBuilder.append(eAction);
            stringBuilder.append("\n eCategory: ");
            stringBuilder.append(eCategory);
            stringBuilder.append("\n eLabel: ");
            stringBuilder.append(eLabel);
            dataLayer.a(eName,
                    com.google.android.gms.tagmanager.c_2.a(context.getString(R.string.event_action), eAction,
                            context.getString(R.string.event_category), eCategory,
                            context.getString(R.string.event_label), eLabel));
        } else {
            StringBuilder stringBuilder = new StringBuilder(" eName: ");
            stringBuilder.append(eName);
            stringBuilder.append("\n eAction: ");
            stringBuilder.append(eAction);
            stringBuilder.append("\n eCategory: ");
            stringBuilder.append(eCategory);
            dataLayer.a(eName,
                    com.google.android.gms.tagmanager.c_2.a(context.getString(R.string.event_action), eAction,
                            context.getString(R.string.event_category), eCategory));
        }
    }

    /**
     * Drops the first character before sending the openScreen event. So a null, empty or
     * one-character name sends nothing.
     */
    public static void trackScreen(String screenName) {
        Context context = TVApplication.getAppContext();
        if (!TextUtils.isEmpty(screenName) && screenName.length() > 1) {
            String name = screenName.substring(1);
            com.google.android.gms.tagmanager.d_2.a(context).c.a("openScreen",
                    com.google.android.gms.tagmanager.c_2.a("screenName", name));
        }
    }


    /**
     * Pushes a page load timing event; tLabel is optional.
     */
    public static void trackTiming(String tCategory, String tLabel, long tValue) {
        // Always uses the page-load-time event name and action. The category and value are always
        // sent, while the label is sent only when tLabel is non-empty.
        Context context = TVApplication.getAppContext();
        String eventNamePageLoadTime = context.getString(R.string.event_name_page_load_time);
        com.google.android.gms.tagmanager.c_2 dataLayer = com.google.android.gms.tagmanager.d_2.a(context).c;

        if (!TextUtils.isEmpty(tLabel)) {
            StringBuilder stringBuilder = new StringBuilder(" tCategory: ");
            stringBuilder.append(tCategory);
            stringBuilder.append("\n tLabel: ");
            stringBuilder.append(tLabel);
            stringBuilder.append("\n tValue: ");
            stringBuilder.append(tValue);
            dataLayer.a(eventNamePageLoadTime,
                    com.google.android.gms.tagmanager.c_2.a(context.getString(R.string.timing_variable), context.getString(R.string.event_action_page_load_time),
                            context.getString(R.string.timing_category), tCategory,
                            context.getString(R.string.timing_label), tLabel,
                            context.getString(R.string.timing_value), tValue));
        } else {
            StringBuilder stringBuilder = new StringBuilder(" tCategory: ");
            stringBuilder.append(tCategory);
            stringBuilder.append("\n tValue: ");
            stringBuilder.append(tValue);
            dataLayer.a(eventNamePageLoadTime,
                    com.google.android.gms.tagmanager.c_2.a(context.getString(R.string.timing_variable), context.getString(R.string.event_action_page_load_time),
                            context.getString(R.string.timing_category), tCategory, context.getString(R.string.timing_value), tValue));
        }
    }

    /**
     * Maps a content template to its analytics screen name. Unknown, null or empty templates give
     * "", and the match is case-sensitive, so "Photo" does not match "photo".
     */
    public static String screenNameFor(String template) {
        String screenName = "";
        if (TextUtils.isEmpty(template)) return screenName;
        switch (template) {
            case "photo":
                screenName = "Photo";
                break;
            case "photostory":
                screenName = "Photostory";
                break;
            case "listicle":
                screenName = "Listings";
                break;
            case "html":
                screenName = "Html";
                break;
            case "htmlview":
                screenName = "Htmlview";
                break;
            case "updates":
                screenName = "updates";
                break;
            case "video":
                screenName = "Video";
                break;
            case "news":
                screenName = "Article Show";
                break;

            default:
                break;
        }
        return screenName;
    }


    /**
     * isAlarmSet "1" means the alert is currently on, so the toggle is recorded as a removal. Any
     * other value, including null, is recorded as setting the alert.
     */
    public static void trackAlertToggle(Context context, String isAlarmSet, String programmeLabel, String sourceCategory) {
        if (!TextUtils.isEmpty(isAlarmSet) && isAlarmSet.equals("1")) {
            trackEvent(context.getResources().getString(R.string.event_name_remove_alert),
                    context.getResources().getString(R.string.event_action_remove_alert), sourceCategory, programmeLabel);
        } else {
            trackEvent(context.getResources().getString(R.string.event_name_set_alert),
                    context.getResources().getString(R.string.event_action_set_alert), sourceCategory, programmeLabel);

        }
    }

    /**
     * True for a network that is connected or still connecting. No active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Reads the text as epoch milliseconds and formats it with the device's default locale, using
     * a dot between hour and minute. Lowercase am/pm markers, as some locales print, are
     * upper-cased. Non-numeric text is returned unchanged.
     */
    public static String formatEpochMillis(String epoch) {
        String dateString = epoch;
        try {
            Date date = new Date(Long.valueOf(epoch));
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy, hh.mm a",
                    Locale.getDefault());
            dateString = sdf.format(date);
            dateString = dateString.replace("pm", "PM");
            dateString = dateString.replace("am", "AM");
        } catch (NumberFormatException e) {
        }
        return dateString;
    }

    /**
     * Milliseconds since checkPoint. A checkPoint in the future gives a negative value.
     */
    public static long elapsedSince(long checkPoint) {
        return System.currentTimeMillis() - checkPoint;
    }

    /**
     * Both dates must be yyyyMMddHHmm keys. On a tie, date1 is returned, and if either fails to
     * parse the result is "".
     */
    public static String laterOf(String date1, String date2) {
        // Checking only for same date format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        String laterOf = "";
        try {
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);
            laterOf = d1.getTime() >= d2.getTime() ? date1 : date2;
        } catch (ParseException e) {
        }
        return laterOf;
    }


    /**
     * Appends frmapp=yes with "&" or "?" depending on whether a query exists. A null or empty URL
     * is returned as is.
     */
    public static String appendFromApp(String url) {
        String ext;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                ext = "&frmapp=yes";
                url = url + ext;
            } else {
                url = url + "?frmapp=yes";
            }
        }

        return url;
    }

    /**
     * Works out a default language from the resolved location and stores it under
     * SP_DEFAULT_LANGUAGE. A fresh lookup is requested only when the helper is not already
     * listening and the stored state code is missing, is a location-disabled marker or is due for
     * refresh. Otherwise the stored code is passed straight to the callback.
     */
    public static void setDefaultLanguage(final Context context) {
        LocationHelper helper = LocationHelper.getInstance(context);
        LocationHelper.LocationCallback callback = new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResolved(String location) {
                String defaultLanguage = context.getResources().getString(R.string.default_langauge);
                String language;
                // An empty location, or one that is not listed below, falls back to the default
                // language string resource.
                if (TextUtils.isEmpty(location)) {
                    language = defaultLanguage;
                } else {
                    switch (location) {
                        case "West Bengal":
                            language = "bengali";
                            break;
                        case "Tamil Nadu":
                            language = "tamil";
                            break;
                        case "Andra Pradesh":
                        case "Seemandhra":
                            language = "telugu";
                            break;
                        case "Kerala":
                            language = "Malayalam";
                            break;
                        case "Karnataka":
                            language = "Kannada";
                            break;
                        case "Maharashtra":
                            language = "marathi";
                            break;
                        case "Bihar":
                            language = "bhojpuri";
                            break;
                        case "Gujarat":
                            language = "gujrati";
                            break;
                        case "Punjab":
                            language = "punjabi";
                            break;
                        case "Assam":
                            language = "assamese";
                            break;
                        case "Orissa":
                            language = "oriya";
                            break;
                        default:
                            language = defaultLanguage;
                    }
                }
                // Writing through putString means the result lands in the same shared preferences
                // file as every other setting here.
                putString(context, "SP_DEFAULT_LANGUAGE", language);
            }
        };
        String statecode = LocationHelper.resourceManager.getDataFromSharedPref("PREF_STATE_CODE_HOME");
        if (!helper.listening && (TextUtils.isEmpty(statecode) || statecode.equals("LOCATION_SERVICE_DISABLED_HOME") ||
                statecode.equals("LOCATION_SERVICE_MOBILE_DISABLED_HOME") || helper.isRefreshDue())) {
            helper.requestLocation(callback);
        } else {
            callback.onLocationResolved(statecode);
        }
    }

    /**
     * apply() persists the value asynchronously, as with the other setters.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static void syncPersonaTracking(Context context) {
        // When the preference has never been set, it defaults to true, so persona tracking is
        // enabled until the user turns it off.
        boolean mPrefBoolean = getBoolean(context, "TRACK_APPS_DATA", true);
        if (mPrefBoolean)
            DmpManager.enablePersona(context);
        else DmpManager.disablePersona(context);
    }

    /**
     * Last step of the consented start-up: the ad SDK's persona tracking follows TRACK_APPS_DATA.
     */
    public static void completeStartup(Context context) {
        syncPersonaTracking(context);
    }

    /**
     * Status -1002 shows a no-internet bar with a reload action, and every other code shows a
     * generic error bar with no action. Both bars stay until dismissed.
     */
    public static void showErrorSnackbar(View view, FeedResponse response, Callback callback) {
        switch (response.getStatusCode()) {
            case -1002:
                Snackbar.make(view, R.string.lbl_no_internet, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.lbl_reload, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reload calls onDone only once the network is back. Otherwise the
                                // same bar is shown again with the same view, response and
                                // callback, so the user can keep retrying.
                                if (AppUtils.isNetworkAvailable(TVApplication.getAppContext())) {
                                    callback.onDone();
                                } else {
                                    AppUtils.showErrorSnackbar(view, response, callback);
                                }
                            }
                        }).show();
                break;
            default:
                Snackbar.make(view, R.string.toast_error_something_went_wrong, Snackbar.LENGTH_INDEFINITE)
                        .show();
                break;
        }
    }
}

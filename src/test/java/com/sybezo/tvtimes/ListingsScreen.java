package com.sybezo.tvtimes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.util.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/** What the listing tests share: TV listings opened from the drawer, waiting for the feeds, the texts a screen shows. */
public final class ListingsScreen {

    /** A returning user (first run done, list view, no listing filter) opens TV listings from MainActivity's drawer. */
    public static MainActivity openTvListings() {
        Context app = RuntimeEnvironment.getApplication();
        AppUtils.putBoolean(app, "FIRST_TIME_LAUNCH", false);
        AppUtils.putInt(app, "TV_LISTING_VIEW", 0);
        AppUtils.putString(app, "SP_TL_FILTER", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_tvlisting, 0);
        return main;
    }

    /** Runs the main looper (feeds answer on it) until the condition holds. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** The texts of the shown views under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first shown view under root whose text is this. */
    public static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The suffix the feed stand-in puts on the names of a day's programmes, e.g. " (Monday)" for day 0, today. */
    public static String daySuffix(int day) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, day);
        return " (" + new SimpleDateFormat("EEEE", Locale.ENGLISH).format(time.getTime()) + ")";
    }

    private ListingsScreen() {
    }
}

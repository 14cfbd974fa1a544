package com.sybezo.tvtimes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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

    /** A returning user (first run done, list view, no listing filter) opens TV listings from MainActivity's drawer; it shows the channels. */
    public static MainActivity openTvListings() throws Exception {
        new MainScreenTest().forgetPreferencesOfEarlierTests();
        Context app = RuntimeEnvironment.getApplication();
        AppUtils.putBoolean(app, "FIRST_TIME_LAUNCH", false);
        AppUtils.putInt(app, "TV_LISTING_VIEW", 0);
        AppUtils.putString(app, "SP_TL_FILTER", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_tvlisting, 0);
        waitUntil("the listing", () -> main.findViewById(R.id.ll_tv_listing) != null
                && withText(main.findViewById(R.id.ll_tv_listing), "Starlight TV") != null);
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
        return StartApp.visibleTexts(root);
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

    /** The programme names shown under root that belong to the day (0 today), by the day the feed stand-in names in them. */
    public static List<String> programmes(View root, int day) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, day);
        String suffix = " (" + new SimpleDateFormat("EEEE", Locale.ENGLISH).format(time.getTime()) + ")";
        List<String> names = new ArrayList<>();
        for (String text : texts(root)) {
            if (text.endsWith(suffix)) {
                names.add(text);
            }
        }
        return names;
    }

    private ListingsScreen() {
    }
}

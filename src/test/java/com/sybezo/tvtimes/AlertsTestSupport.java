package com.sybezo.tvtimes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.db.DatabaseHelper;
import com.sybezo.tvtimes.db.ReminderDatabase;
import com.sybezo.tvtimes.mywatchlist.MyWatchlistDatabase;
import com.sybezo.tvtimes.mywatchlist.WatchlistAlarmManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.widget.WatchlistStore;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** What the alerts tests share: a fresh app state per test, the app's preferences, the looper and the screen's texts. */
final class AlertsTestSupport {
    /** The app keeps preferences, databases and the alarm manager of the first Application it meets in statics; each test has a new one. */
    static void forgetStateOfEarlierTests() throws Exception {
        forget(AppUtils.class, "sharedPreferences");
        forget(DatabaseHelper.class, "sharedDatabase");
        forget(ReminderDatabase.class, "instance");
        forget(MyWatchlistDatabase.class, "instance");
        forget(WatchlistAlarmManager.class, "alarmManager");
        forget(WatchlistStore.class, "instance");
    }

    static void forget(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        if (f.get(null) instanceof Closeable) {
            ((Closeable) f.get(null)).close();
        }
        f.set(null, null);
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Lets the feeds' threads run, then the main looper, its clock a frame further (layout passes come with frames). */
    static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the activity shows the text (feeds arrive on their own threads). */
    static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = null;
        for (int i = 0; i < 300; i++) {
            idle();
            texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
            if (texts.contains(text)) {
                return texts;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts);
    }

    /** The visible view showing the text. */
    static View viewWithText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    /** The view with the id in the same list row (or card) as the view showing the text. */
    static View inRowOf(Activity activity, String text, int id) {
        View view = viewWithText(activity, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }
}

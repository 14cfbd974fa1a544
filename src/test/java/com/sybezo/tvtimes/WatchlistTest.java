/*
 * Exercises My Watchlist for a signed-in user against the feed server. It covers opening the list
 * from MainActivity's drawer footer, adding programmes through the genre lists and the search via
 * a channel dialog, an add that fails on the network, removal in edit mode, and paging a genre's
 * full list. It also covers the daily sync, which schedules an alarm per episode and shows a
 * notification when one fires, and the boot receiver, which re-arms that sync. The private helpers
 * build on each other: myWatchlist opens the list, genreLists goes on from it to the add-more
 * lists, and channelsDialog with addOnTheFirstChannel handles the dialog an add opens.
 */
package com.sybezo.tvtimes;

import static com.sybezo.tvtimes.AlertsTestSupport.alarms;
import static com.sybezo.tvtimes.AlertsTestSupport.idle;
import static com.sybezo.tvtimes.AlertsTestSupport.inRowOf;
import static com.sybezo.tvtimes.AlertsTestSupport.prefs;
import static com.sybezo.tvtimes.AlertsTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.SettingsActivity;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.mywatchlist.MyWatchlistDatabase;
import com.sybezo.tvtimes.mywatchlist.MyWatchlistScheduleReceiver;
import com.sybezo.tvtimes.mywatchlist.MyWatchlistService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to show the lists whole
public class WatchlistTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AlertsTestSupport.forgetStateOfEarlierTests();
        // A five-minute lead is what the sync test subtracts from each start time (5 * 60000 ms)
        // to find the alarm's trigger.
        prefs().edit().putBoolean("FIRST_TIME_LAUNCH", false).putInt("ALARM_MINS_BEFORE", 5).commit();
        // User 70001 is the account whose list the feed server answers with Robot Pals, Family
        // Ties Tonight and Wild Rivers in the tests below.
        ReminderManager.saveUserId(app, "70001");
    }

    @Test
    public void signedInUserOpensMyWatchlistFromTheDrawerAndSeesTheirProgrammes() throws Exception {
        SettingsActivity watchlist = myWatchlist();
        // Robot Pals appearing marks the list as loaded; The Quiz Hour exists in the feed (the
        // search finds it) but is not on this user's list.
        List<String> texts = waitForText(watchlist, "Robot Pals");
        assertTrue(texts.contains("Family Ties Tonight"));
        assertTrue(texts.contains("Wild Rivers"));
        assertFalse(texts.contains("The Quiz Hour"));
    }

    @Test
    public void programmesAddedThroughTheGenreListsAndTheSearchShowInMyWatchlist() throws Exception {
        SettingsActivity settings = genreLists();
        waitForText(settings, "Kitchen Stories");
        // In the genre list the card itself starts the add, while a search row uses its icon.
        inRowOf(settings, "Kitchen Stories", R.id.cv_programme).performClick();
        addOnTheFirstChannel();

        shadowOf(settings).clickMenuItem(R.id.action_search);
        waitForText(settings, "Programmes");
        EditText box = settings.findViewById(R.id.actv_search);
        box.setText("quiz");
        // IME_ACTION_SEARCH acts as the keyboard's search key, which runs the query typed in the
        // box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(settings, "The Quiz Hour");
        inRowOf(settings, "The Quiz Hour", R.id.iv_autoprompt_icon).performClick();
        addOnTheFirstChannel();

        // A fresh My Watchlist is opened, so both additions are seen in a list loaded anew, beside
        // the existing Robot Pals.
        List<String> texts = waitForText(myWatchlist(), "The Quiz Hour");
        assertTrue(texts.contains("Kitchen Stories"));
        assertTrue(texts.contains("Robot Pals"));
    }

    @Test
    public void aProgrammeWhoseAddFailsOnTheNetworkStaysOffAndTheUserIsTold() throws Exception {
        SettingsActivity settings = genreLists();
        waitForText(settings, "Kitchen Stories");
        inRowOf(settings, "Kitchen Stories", R.id.cv_programme).performClick();
        // The dialog is awaited before the port changes, so its channels were fetched while the
        // network worked and only the submit fails.
        channelsDialog();
        // With the JVM's HTTP proxy moved to port 1, requests no longer reach the feed server.
        System.setProperty("http.proxyPort", "1"); // the network goes before the user submits
        addOnTheFirstChannel();
        ImageView icon = (ImageView) inRowOf(settings, "Kitchen Stories", R.id.iv_watchlist);
        // getCreatedFromResId tells which drawable the icon was last set from; the off icon shows
        // the row did not stay marked as added.
        assertEquals(R.drawable.ic_watchlist_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(settings.getString(R.string.toast_error_something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGenresFullListShowsEachOfItsProgrammesOnceOnEachVisit() throws Exception {
        for (int visit = 0; visit < 2; visit++) { // opened again, the first page comes from the feed cache
            SettingsActivity settings = genreLists();
            waitForText(settings, "ENTERTAINMENT");
            NewsTest.find(settings, "ENTERTAINMENT").performClick();
            idle();
            // Entertainment's two programmes, one a page
            View list = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
            // Two rows at one a page span two pages; a first page repeated on the second visit
            // would make the count exceed 2.
            assertEquals(2, NewsTest.rowsToTheEnd(list, "Family Ties Tonight", "The Quiz Hour"));
        }
    }

    /** From My Watchlist, Edit, then "Add more to watchlist": the genre lists. */
    private SettingsActivity genreLists() throws InterruptedException {
        // Edit is pressed only after the list has loaded, and "Add more to watchlist" is awaited
        // before its button is tapped.
        SettingsActivity settings = myWatchlist();
        waitForText(settings, "Robot Pals");
        shadowOf(settings).clickMenuItem(R.id.action_edit);
        waitForText(settings, settings.getString(R.string.add_more_to_watchlist));
        settings.findViewById(R.id.btn_more).performClick();
        return settings;
    }

    /** In the dialog of the programme's channels, the user ticks the first and submits. */
    private static void addOnTheFirstChannel() throws InterruptedException {
        // findViewById returns the first channel row in the dialog, so only that channel is
        // ticked.
        Dialog dialog = channelsDialog();
        dialog.findViewById(R.id.rl_channel).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        // Submitting must close the dialog; the 25 idles that follow give the add request time to
        // finish.
        assertFalse(dialog.isShowing());
        for (int i = 0; i < 25; i++) {
            idle();
        }
    }

    /** The dialog of the programme's channels, once it shows. */
    private static Dialog channelsDialog() throws InterruptedException {
        // Polls up to 300 idles until the latest dialog exists and shows; if none does, the result
        // is null or a hidden dialog and the caller's clicks fail.
        for (int i = 0; i < 300 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void removingAProgrammeInEditDropsItFromTheWatchlist() throws Exception {
        SettingsActivity watchlist = myWatchlist();
        waitForText(watchlist, "Robot Pals");
        shadowOf(watchlist).clickMenuItem(R.id.action_edit);
        waitForText(watchlist, watchlist.getString(R.string.add_more_to_watchlist));
        waitForText(watchlist, "Robot Pals");
        // The alarm icon is tapped before Delete, so the row is removed while its alarm is set.
        inRowOf(watchlist, "Robot Pals", R.id.iv_alarm).performClick();
        inRowOf(watchlist, "Robot Pals", R.id.tv_delete).performClick();
        // Polls up to 300 idles while Robot Pals is still on screen; the assert below fails if it
        // never leaves.
        for (int i = 0; i < 300 && StartApp.visibleTexts(watchlist.getWindow().getDecorView()).contains("Robot Pals"); i++) {
            idle();
        }
        assertFalse(StartApp.visibleTexts(watchlist.getWindow().getDecorView()).contains("Robot Pals"));

        // A newly opened list confirms the removal held beyond the edited view.
        List<String> texts = waitForText(myWatchlist(), "Family Ties Tonight");
        assertFalse(texts.contains("Robot Pals"));
    }

    /** The signed-in user taps "Watchlist" at the foot of MainActivity's drawer. */
    private SettingsActivity myWatchlist() {
        // The footer click only records an intent, so that intent is used to build the
        // SettingsActivity that shows the list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.footer_item).performClick();
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void dailySyncSetsTheEpisodeAlarmsAndEachAlarmShowsItsEpisode() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_alert_preferences).performClick();
        idle();
        settings.findViewById(R.id.s_notify_of_my_watchlist).performClick();
        // The switch schedules one repeating alarm: RTC, not a wakeup alarm, every 86400000 ms (24
        // hours).
        ShadowAlarmManager.ScheduledAlarm daily = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, daily.type);
        assertEquals(86400000L, daily.interval);

        // Firing the alarm leads to a started sync service, which is recorded but not run, so it
        // is built and started by hand.
        alarms().fireAlarm(daily);
        idle();
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(MyWatchlistService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(MyWatchlistService.class, sync).create().startCommand(0, 1);
        // Advances the main looper's clock by a minute so that delayed work posted by the sync
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        for (int i = 0; i < 300 && MyWatchlistDatabase.getInstance(app).getAll().isEmpty(); i++) {
            idle();
        }

        List<ProgrammeItem> episodes = MyWatchlistDatabase.getInstance(app).getAll();
        assertTrue(episodes.size() > 0);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // One alarm per episode plus the daily sync, e.g. 3 episodes give 4 scheduled alarms.
        assertEquals(episodes.size() + 1, scheduled.size());
        // The pattern matches start times written with a literal +05:30 suffix; a start time in
        // any other form makes parse throw.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+05:30'", Locale.ENGLISH);
        for (ProgrammeItem episode : episodes) {
            // The trigger is the start less the five-minute lead, e.g. a 20:00 start gives 19:55
            // in milliseconds.
            long trigger = iso.parse(episode.getStarttime()).getTime() - 5 * 60000L;
            assertTrue(trigger > System.currentTimeMillis() - 5 * 60000L);
            boolean found = false;
            for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
                // An episode counts as found if any alarm is a wakeup alarm at exactly its trigger
                // with its request code; a missing extra reads as 0.
                found |= alarm.type == AlarmManager.RTC_WAKEUP && alarm.triggerAtTime == trigger
                        && shadowOf(alarm.operation).getSavedIntent().getIntExtra("ALARM_REQUEST_CODE", 0) == episode.getAlarmRequestCode();
            }
            assertTrue(found);
        }

        // The episode is re-read from the database by its request code, so the checks below use
        // the stored row.
        ProgrammeItem first = MyWatchlistDatabase.getInstance(app).getByRequestCode(episodes.get(0).getAlarmRequestCode());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Only the alarm whose intent carries that request code is fired.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("ALARM_REQUEST_CODE", 0) == first.getAlarmRequestCode()) {
                alarms().fireAlarm(alarm);
            }
        }
        idle();
        // The notification is looked up under the alarm request code as its id.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(first.getAlarmRequestCode());
        assertEquals(first.getProgrammename(), shown.extras.getString(Notification.EXTRA_TITLE));
        // After firing, getAll lists one episode fewer, yet the row is still found by request code
        // with its programme id cleared.
        assertEquals(episodes.size() - 1, MyWatchlistDatabase.getInstance(app).getAll().size());
        assertNull(MyWatchlistDatabase.getInstance(app).getByRequestCode(first.getAlarmRequestCode()).getProgramid());
        // The fired alarm is gone: size + 1 scheduled before, size now.
        assertEquals(episodes.size(), alarms().getScheduledAlarms().size());
    }

    @Test
    public void bootArmsTheDailySyncOnlyWhileWatchlistNotificationsAreOn() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_alert_preferences).performClick();
        idle();
        // Two taps turn the notifications on then off, and off must leave no alarm behind.
        settings.findViewById(R.id.s_notify_of_my_watchlist).performClick();
        settings.findViewById(R.id.s_notify_of_my_watchlist).performClick();
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        settings.findViewById(R.id.s_notify_of_my_watchlist).performClick();
        // Removes the alarm this tap scheduled, so the boot broadcast below has to re-create it.
        alarms().getNextScheduledAlarm();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // Exactly one alarm after boot, whose intent targets the schedule receiver.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(MyWatchlistScheduleReceiver.class.getName(),
                shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }
}

/*
 * Robolectric tests of programme reminders. They cover setting and clearing a reminder from the
 * listings grid, and the alarm scheduled ALARM_MINS_BEFORE minutes ahead of the start. They also
 * cover the notification when that alarm fires, alarms set again after boot, the My Alerts list in
 * settings and the minutes option in alert preferences. setUp clears state left by earlier tests;
 * programme builds an item that starts a given number of minutes from now, and startMillis reads
 * that start back in milliseconds. setReminder toggles a reminder through ReminderManager and
 * idles until its callback arrives, and alarms() exposes the scheduled alarms through
 * ShadowAlarmManager.
 */
package com.sybezo.tvtimes;

import static com.sybezo.tvtimes.AlertsTestSupport.alarms;
import static com.sybezo.tvtimes.AlertsTestSupport.idle;
import static com.sybezo.tvtimes.AlertsTestSupport.inRowOf;
import static com.sybezo.tvtimes.AlertsTestSupport.prefs;
import static com.sybezo.tvtimes.AlertsTestSupport.viewWithText;
import static com.sybezo.tvtimes.AlertsTestSupport.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.library.basemodels.BusinessObject;
import com.sybezo.tvtimes.activity.MainActivity;
import com.sybezo.tvtimes.activity.SettingsActivity;
import com.sybezo.tvtimes.activity.SplashActivity;
import com.sybezo.tvtimes.db.ReminderDatabase;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ProgrammeItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import server.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Reminders, alarms and notifications from an earlier test would change the counts
        // asserted below.
        AlertsTestSupport.forgetStateOfEarlierTests();
        // commit writes at once; with 5 minutes, a programme starting at 20:00 gets an alarm at
        // 19:55.
        prefs().edit().putBoolean("FIRST_TIME_LAUNCH", false).putInt("ALARM_MINS_BEFORE", 5).commit();
    }

    @Test
    public void reminderSetOnAGridProgrammeIsStoredWithAnAlarmShownAsSetAfterTheListingsReloadAndTheNextTapRemovesIt() throws Exception {
        final MainActivity main = ListingsScreen.openTvListings();
        ReminderManager.saveUserId(app, "80001"); // a user with no reminders yet
        // Switches the listings to the grid layout, where each programme row carries its own
        // reminder icon.
        main.findViewById(R.id.iv_ic_grid).performClick();
        ImageView icon = reminderOfTomorrowsFirstInTheGrid(main);
        // A programme not yet reminded shows the off icon; Robolectric's shadow reports the
        // drawable resource it came from.
        assertEquals(R.drawable.ic_reminder_off, shadowOf(icon.getDrawable()).getCreatedFromResId());

        icon.performClick();
        // The reminder is stored asynchronously, so the test polls until exactly one is in the
        // database.
        ListingsScreen.waitUntil("the reminder", () -> ReminderDatabase.getInstance(app).getAllReminders().size() == 1);
        ProgrammeItem stored = ReminderDatabase.getInstance(app).getAllReminders().get(0);
        assertEquals(1, alarms().getScheduledAlarms().size());
        // The alarm fires five minutes before the stored start, for example at start − 300000 ms.
        assertEquals(startMillis(stored) - 5 * 60000L, alarms().peekNextScheduledAlarm().triggerAtTime);

        // Leaving for home and reopening the listings reloads the grid, so the on icon below must
        // come from the stored reminder and not from the earlier tap.
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_home, 0);
        idle();
        main.navigationView.getMenu().performIdentifierAction(R.id.fragment_tvlisting, 0);
        // The icon is looked up again because the reloaded grid holds new views.
        icon = reminderOfTomorrowsFirstInTheGrid(main);
        assertEquals(R.drawable.ic_reminder_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A second tap on a set reminder removes both the database row and its alarm.
        icon.performClick();
        ListingsScreen.waitUntil("the reminder removed", () -> ReminderDatabase.getInstance(app).getAllReminders().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /** The reminder icon of tomorrow's first programme in the listings grid (tomorrow: the second date). */
    private static ImageView reminderOfTomorrowsFirstInTheGrid(final MainActivity main) throws Exception {
        // Waits until the grid exists and shows any text before the date strip is moved.
        ListingsScreen.waitUntil("the grid", () -> main.findViewById(R.id.ll_tv_listing_grid) != null
                && !ListingsScreen.texts(main.findViewById(R.id.ll_tv_listing_grid)).isEmpty());
        // Scrolling the date strip by one card's width moves it to the second date.
        main.findViewById(R.id.chsv_date).scrollBy(main.getResources().getDimensionPixelSize(R.dimen.date_cardview_width), 0);
        // Waits until the grid lists programmes again after the date change.
        ListingsScreen.waitUntil("tomorrow's grid", () -> main.findViewById(R.id.ll_tv_listing_grid) != null
                && !ListingsScreen.programmes(main.findViewById(R.id.ll_tv_listing_grid), 1).isEmpty());
        String name = ListingsScreen.programmes(main.findViewById(R.id.ll_tv_listing_grid), 1).get(0);
        // The third child (index 2) of the row holding the programme's name is its reminder icon.
        return (ImageView) ((ViewGroup) ListingsScreen.withText(main.findViewById(R.id.ll_tv_listing_grid), name).getParent()).getChildAt(2);
    }

    @Test
    public void firedAlarmNotifiesWithTheProgrammeTitleOnlyWhilePushNotificationsAreOn() throws Exception {
        // The notification is only posted while this preference is true.
        prefs().edit().putBoolean("IS_PUSH_NOTIFICATION", true).commit();
        setReminder(programme("3001", "Kitchen Duel", 60));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // fireAlarm delivers the alarm's pending intent at once, without moving the clock to its
        // trigger time.
        alarms().fireAlarm(alarm);
        idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Kitchen Duel", shadowOf(shown).getContentTitle().toString());
        assertTrue(shadowOf(shown).getContentText().toString().startsWith("About to start in "));
        // The notification's tap intent opens SplashActivity with a deep link made of "p/" and the
        // programme id, here "p/3001".
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("p/3001", tap.getStringExtra("DEEPLINK"));
        // A reminder whose alarm has fired is removed from the database.
        assertTrue(ReminderDatabase.getInstance(app).getAllReminders().isEmpty());

        prefs().edit().putBoolean("IS_PUSH_NOTIFICATION", false).commit();
        setReminder(programme("3003", "Ghar Ki Baat", 90));
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();
        // The count stays at 1, so no notification was added for the second alarm while push
        // notifications are off.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void firedAlarmOfAProgrammeHoursAwayTellsTheHoursLeft() throws Exception {
        prefs().edit().putBoolean("IS_PUSH_NOTIFICATION", true).commit();
        // The start keeps only whole minutes, so between 180 and 181 minutes remain when the alarm
        // fires; the pattern accepts 2 or 3 hours so the rounding choice is left open.
        setReminder(programme("3001", "Kitchen Duel", 181));
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String text = shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString();
        assertTrue(text, text.matches("About to start in [23] hours .*"));
    }

    @Test
    public void bootSetsTheAlarmsOfUpcomingRemindersAgainAndDropsPastOnes() throws Exception {
        // The reminders go straight into the database with fixed request codes and no alarms, as
        // if the device had restarted.
        ProgrammeItem upcoming = programme("3001", "Kitchen Duel", 120);
        upcoming.setAlarmRequestCode(11);
        ProgrammeItem past = programme("3002", "Talent Street", -30);
        past.setAlarmRequestCode(12);
        ReminderDatabase.getInstance(app).addReminder(upcoming);
        ReminderDatabase.getInstance(app).addReminder(past);

        // The boot broadcast makes the app schedule alarms again from the stored reminders.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        // Only the upcoming reminder gets an alarm; the one that started 30 minutes ago gets none.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(startMillis(upcoming) - 5 * 60000L, alarms().peekNextScheduledAlarm().triggerAtTime);
        // The rescheduled alarm carries the reminder's stored request code, 11, in its intent.
        assertEquals(11, shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent().getIntExtra("ALARM_REQUEST_CODE", 0));
        // The past reminder is also deleted, leaving only Kitchen Duel.
        assertEquals(1, ReminderDatabase.getInstance(app).getAllReminders().size());
        assertEquals("Kitchen Duel", ReminderDatabase.getInstance(app).getAllReminders().get(0).getProgrammename());
    }

    @Test
    public void myAlertsListsTheSignedInUsersRemindersAndDeletesOne() throws Exception {
        // With a user id saved, setReminder waits for the service's answer, as its own comment
        // notes.
        ReminderManager.saveUserId(app, "70001");
        setReminder(programme("3001", "Kitchen Duel", 120));
        setReminder(programme("3003", "Ghar Ki Baat", 180));

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.tv_my_alerts).performClick();
        waitForText(activity, "Kitchen Duel");
        waitForText(activity, "Ghar Ki Baat");

        // The row's alarm icon is tapped first, then the row's delete control.
        inRowOf(activity, "Kitchen Duel", R.id.iv_alarm).performClick();
        inRowOf(activity, "Kitchen Duel", R.id.tv_delete).performClick();
        // Deleting is asynchronous, so the test idles up to 300 rounds until one reminder is left,
        // then once more for the list to redraw.
        for (int i = 0; i < 300 && ReminderDatabase.getInstance(app).getAllReminders().size() > 1; i++) {
            idle();
        }
        idle();
        assertFalse(StartApp.visibleTexts(activity.getWindow().getDecorView()).contains("Kitchen Duel"));
        assertEquals(1, ReminderDatabase.getInstance(app).getAllReminders().size());
        assertEquals("Ghar Ki Baat", ReminderDatabase.getInstance(app).getAllReminders().get(0).getProgrammename());
        // Deleting Kitchen Duel also cancelled its alarm, leaving only the Ghar Ki Baat alarm.
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void minutesChosenInAlertPreferencesMoveTheNextReminderAlarm() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.tv_alert_preferences).performClick();
        idle();
        activity.findViewById(R.id.rl_reminder_of_event).performClick();
        waitForText(activity, "15 minutes before");
        ((View) viewWithText(activity, "15 minutes before").getParent()).performClick();
        assertEquals(15, prefs().getInt("ALARM_MINS_BEFORE", 0));

        ProgrammeItem item = programme("3001", "Kitchen Duel", 120);
        setReminder(item);
        // The new setting applies to reminders set after it, so this alarm is 15 × 60000 ms before
        // the start.
        assertEquals(startMillis(item) - 15 * 60000L, alarms().peekNextScheduledAlarm().triggerAtTime);
    }

    static ProgrammeItem programme(String id, String name, int minutesFromNow) {
        ProgrammeItem item = new ProgrammeItem();
        item.setProgramid(id);
        item.setProgrammename(name);
        item.setChannelid("101");
        item.setChanneldisplayname("Vista TV");
        // The start is formatted in the default time zone to the minute and seconds are dropped,
        // so minutesFromNow 60 gives the minute an hour from now.
        item.setStarttime(new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L)));
        return item;
    }

    static long startMillis(ProgrammeItem item) throws Exception {
        // Parses with the same pattern and zone that programme formats with, so the result is the
        // start minute the app itself sees.
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH).parse(item.getStarttime()).getTime();
    }

    /** Toggles the reminder on as a row's alarm icon does, and waits for the answer (from the service, when signed in). */
    private void setReminder(ProgrammeItem item) throws InterruptedException {
        // A one-element array lets the anonymous callback record success, since a local boolean
        // could not be assigned from inside it.
        final boolean[] done = new boolean[1];
        ReminderManager.getInstance().toggleReminder(app, item, new ReminderManager.ResultCallback() {
            @Override
            public void onSuccess(BusinessObject businessObject) {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                // A failed toggle fails the test directly.
                throw new AssertionError();
            }
        });
        // Idles up to 300 rounds until the callback has run; the assert after the loop fails if it
        // never did.
        for (int i = 0; i < 300 && !done[0]; i++) {
            idle();
        }
        assertTrue(done[0]);
    }
}

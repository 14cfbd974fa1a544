/*
 * Manages two kinds of alarms. A daily repeating RTC alarm with request code 0 broadcasts to
 * MyWatchlistScheduleReceiver, which starts a sync. One-shot RTC_WAKEUP alarms, one per programme,
 * broadcast to MyWatchlistReceiver, each keyed by the request_id stored in the watchlist table.
 * That table is the record of item alarms: cancelAllAlarms cancels each stored code and empties
 * it, and scheduleItemAlarms arms upcoming rows and deletes past ones. All working methods are
 * static; getInstance only supplies an object to call them through.
 */
package com.sybezo.tvtimes.mywatchlist;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class WatchlistAlarmManager {

    private static WatchlistAlarmManager instance;
    /**
     * Cached from the application context on first use and shared by every method.
     */
    private static AlarmManager alarmManager;

    public static WatchlistAlarmManager getInstance() {
        if (instance == null) {
            instance = new WatchlistAlarmManager();
        }
        return instance;
    }

    private static AlarmManager getAlarmManager(Context context) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        }
        return alarmManager;
    }

    public static void scheduleAlarms(Context context, long nextTriggerMillis) {

        Intent intent = new Intent(context, MyWatchlistScheduleReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so a
        // new call replaces the previous repeating alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        getAlarmManager(context).setRepeating(AlarmManager.RTC,
                nextTriggerMillis,
                AppUtils.oneDayMillis(), pendingIntent);
    }

    public static void cancelAlarms(Context context) {
        cancelAllAlarms(context);

        Intent intent = new Intent(context, MyWatchlistScheduleReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        getAlarmManager(context).cancel(pendingIntent);

        // Reset to 0 so that, after a reboot with notifications enabled, the sync is scheduled
        // immediately.
        AppUtils.putLong(context, "SP_LAST_MY_WATCHLIST_SERVICE_RUN_TIMESTAMP", 0);
    }


    public static void startWatchlistSync(Context context) {
        ReminderManager reminderManager = ReminderManager.getInstance();
        if (reminderManager.isUserLoggedIn(context)) {
            // Old item alarms and rows are cleared before the service refills the table.
            cancelAllAlarms(context);
            MyWatchlistScheduleReceiver.startWakefulService(context, new Intent(context, MyWatchlistService.class));
        }
    }

    private static void cancelAllAlarms(Context context) {
        ArrayList<ProgrammeItem> alarmList = MyWatchlistDatabase.getInstance(context).getAll();
        for (ProgrammeItem p : alarmList) {
            cancelAlarm(context, p.getAlarmRequestCode());
        }
        MyWatchlistDatabase.getInstance(context).deleteAll();
    }

    public static void scheduleItemAlarms(Context context) {
        ArrayList<ProgrammeItem> alarmList = MyWatchlistDatabase.getInstance(context).getAll();
        for (ProgrammeItem p : alarmList) {

            // Rows whose start time is no longer upcoming are deleted instead of armed, so the
            // table keeps only pending alarms.
            if (AppUtils.isAlarmUpcoming(context, p.getStarttime(), "yyyy-MM-dd'T'HH:mm:ss'+05:30'")) {
                int alarmRequestCode = p.getAlarmRequestCode();

                long starttimeinmillisec = AppUtils.parseToMillis(p.getStarttime(), "yyyy-MM-dd'T'HH:mm:ss'+05:30'");

                // Example: a 20:00 start with ALARM_MINS_BEFORE 15 subtracts 900000 ms and
                // triggers at 19:45.
                long nexttriggertime = starttimeinmillisec - (AppUtils.getIntPrefValue(context, "ALARM_MINS_BEFORE") * 60 * 1000);

                Intent intent = new Intent(context, MyWatchlistReceiver.class);
                intent.putExtra("ALARM_REQUEST_CODE", alarmRequestCode);

                // The per-item request code keeps the PendingIntents apart, since extras do not
                // count when Android matches intents.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, nexttriggertime, pendingIntent);
            } else {
                MyWatchlistDatabase.getInstance(context).deleteByRequestCode(p.getAlarmRequestCode());
            }
        }
    }

    static void cancelAlarm(Context context, int requestCode) {
        Intent intent = new Intent(context, MyWatchlistReceiver.class);
        intent.putExtra("ALARM_REQUEST_CODE", requestCode);
        // Rebuilt with the same class and request code so it matches the scheduled PendingIntent
        // that cancel removes.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        getAlarmManager(context).cancel(pendingIntent);
    }
}

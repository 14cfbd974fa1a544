/*
 * Keeps programme reminder alarms in step with the reminder database. After a device boot it
 * schedules again each stored reminder whose start time is still ahead and deletes the rest. Any
 * other broadcast is treated as a fired alarm: it shows a notification when the push setting is
 * on, then cancels that reminder's alarm.
 */
package com.sybezo.tvtimes.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybezo.tvtimes.db.ReminderDatabase;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.model.ProgrammeItem;

import java.util.ArrayList;

public class ReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            ArrayList<ProgrammeItem> reminders = ReminderDatabase.getInstance(context).getReminderSummaries();
            for (ProgrammeItem reminder : reminders) {
                // Start times are read with the yyyyMMddHHmm pattern, so a stored value runs from
                // a four-digit year down to the minute.
                if (AppUtils.isAlarmUpcoming(context, reminder.getStarttime(), "yyyyMMddHHmm")) {
                    ReminderManager.getInstance().scheduleAlarm(context, reminder.getAlarmRequestCode(), reminder.getStarttime());
                } else {
                    ReminderDatabase.getInstance(context).removeReminder(reminder.getAlarmRequestCode());
                }
            }
        } else {
            // 0 is the fallback when the intent carries no request code.
            int alarmRequestCode = intent.getIntExtra("ALARM_REQUEST_CODE", 0);
            ProgrammeItem programmeItem = ReminderDatabase.getInstance(context).getReminder(alarmRequestCode);
            if (AppUtils.getBoolean(context, "IS_PUSH_NOTIFICATION", false)) {
                AppUtils.showProgrammeNotification(context, programmeItem, "yyyyMMddHHmm");
            }

            // Cancelling runs whether the notification setting is on or off.
            ReminderManager.getInstance().cancelAlarm(context, programmeItem);
        }
    }
}

package com.sybezo.tvtimes.mywatchlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

/**
 * One watchlist episode's alarm: its row, found by the request code, gives the notification, and
 * is then dropped, so each episode is announced once.
 */
public class MyWatchlistReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int alarmRequestCode = intent.getIntExtra("ALARM_REQUEST_CODE", 0);
        ProgrammeItem programmeItem = MyWatchlistDatabase.getInstance(context).getByRequestCode(alarmRequestCode);
        AppUtils.showProgrammeNotification(context, programmeItem, "yyyy-MM-dd'T'HH:mm:ss'+05:30'");
        MyWatchlistDatabase.getInstance(context).deleteByRequestCode(alarmRequestCode);
    }
}

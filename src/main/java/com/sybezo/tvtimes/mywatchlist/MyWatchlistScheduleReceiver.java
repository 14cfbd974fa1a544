/*
 * Chooses between rescheduling and syncing: after a reboot it re-arms the daily sync alarm when
 * watchlist notifications are enabled, and on any other broadcast, such as that alarm firing, it
 * starts a watchlist sync.
 */
package com.sybezo.tvtimes.mywatchlist;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.sybezo.tvtimes.util.AppUtils;

public class MyWatchlistScheduleReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
			if (AppUtils.getBoolean(context, "IS_NOTIFY_ME_OF_WATCHLIST", false)) {
				long SP_LAST_MY_WATCHLIST_SERVICE_RUN_TIMESTAMP = AppUtils.getLong(context, "SP_LAST_MY_WATCHLIST_SERVICE_RUN_TIMESTAMP");
				AppUtils.oneDayMillis();

				long nextTriggerTime = 0;
				// one day in milliseconds after the last run
				long fireByTime = SP_LAST_MY_WATCHLIST_SERVICE_RUN_TIMESTAMP + 86400000L;

				// Example: a last run 10 hours ago fires 24 hours after it, 14 hours from now; a
				// run over a day ago, or the 0 stored by cancelAlarms, fires now.
				if (System.currentTimeMillis() - SP_LAST_MY_WATCHLIST_SERVICE_RUN_TIMESTAMP < 86400000L) {
					nextTriggerTime = fireByTime;
				} else {
					nextTriggerTime = System.currentTimeMillis();
				}

				WatchlistAlarmManager.getInstance().scheduleAlarms(context, nextTriggerTime);
			}
		} else {
			WatchlistAlarmManager.getInstance().startWatchlistSync(context);
		}
	}

}

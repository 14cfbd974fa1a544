package com.library.pushnotification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * This BroadcastReceiver listens for the push notifications and hands them over to GCMService
 */
public class PushBroadcastReciever extends WakefulBroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // Targets GCMService explicitly. startWakefulService holds a wake lock until GCMService calls
    // completeWakefulIntent.
    ComponentName comp = new ComponentName(context.getPackageName(),
        GCMService.class.getName());
    startWakefulService(context, (intent.setComponent(comp)));
    setResultCode(Activity.RESULT_OK);
  }
}

// Stand-in for Urban Airship's AirshipReceiver: plain, no push service sends it anything.
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AirshipReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    protected void a(String channelId) {
    }
}

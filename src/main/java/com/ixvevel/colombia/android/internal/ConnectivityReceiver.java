/*
 * Receiver for connectivity-change broadcasts that refreshes the connection type cached on the
 * ColombiaSession singleton, logging failures instead of propagating them.
 */
package com.ixvevel.colombia.android.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver
{

    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    public ConnectivityReceiver()
    {
    }

    public final void onReceive(Context context, Intent intent)
    {
        // Locking on the receiver serializes overlapping onReceive calls on this instance.
        synchronized(this)
        {
            // Any other action is ignored.
            if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
            {
                Log.logInternal("[Colombia]-aos:3.1.20", "Received CONNECTIVITY BROADCAST");
                try
                {
                    // Overwritten on every broadcast, so the session holds the latest type.
                    ColombiaSession.getInstance().connectionType = SdkContext.getConnectionType();
                }
                catch(Exception exception)
                {
                    Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", exception);
                }
            }
        }
    }
}

package com.sybezo.tvtimes.receiver;

import com.urbanairship.AirshipReceiver;

/**
 * Receives Airship broadcasts. Only the channel registration callback is overridden; the other
 * callbacks keep the base behaviour.
 */
public class IntentReceiver extends AirshipReceiver {
    private final String tag = getClass().getSimpleName();

    /**
     * Called when the channel registration is updated.
     *
     * @param channelId The channel ID string.
     */
    @Override
    protected final void a(String channelId) {
        new StringBuilder().append("Channel registration updated. Channel Id:").append(channelId).append(".");
    }

}

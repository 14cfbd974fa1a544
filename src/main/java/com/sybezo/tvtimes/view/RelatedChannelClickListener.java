/*
 * Opens the channel at a fixed index in a RelatedChannelsAdapter's list; the list is read at click
 * time, not when the listener is made.
 */
package com.sybezo.tvtimes.view;

import android.view.View;

import com.sybezo.tvtimes.manager.Navigator;

final class RelatedChannelClickListener implements View.OnClickListener {
    final RelatedChannelsAdapter adapter;
    final int index;

    RelatedChannelClickListener(RelatedChannelsAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Navigator.openChannel(adapter.context3, adapter.channelItems.get(index));
    }
}

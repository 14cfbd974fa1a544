/*
 * Connects a VideoActivity to the media player service. Once connected, it stores the service,
 * looks up the player registered under the item's UID, and only then signals that the surface is
 * ready, so the player is set before onSurfaceReady runs.
 */
package com.ixvevel.colombia.android.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixvevel.colombia.android.internal.controller.MediaPlayerService;

final class VideoServiceConnection implements ServiceConnection {
    final VideoActivity activity;
    VideoServiceConnection(VideoActivity activity) {
        this.activity = activity;
    }
    @Override public final void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a MediaPlayerBinder; any other binder fails this cast.
        MediaPlayerService.MediaPlayerBinder mediaPlayerBinder = (MediaPlayerService.MediaPlayerBinder) service;
        activity.service = mediaPlayerBinder.getService();
        activity.player = MediaPlayerService.getPlayer(activity.item.getUID());
        activity.onSurfaceReady();
    }
    /**
     * On disconnection the stored service and player are left as they were.
     */
    @Override public final void onServiceDisconnected(ComponentName name) {}
}

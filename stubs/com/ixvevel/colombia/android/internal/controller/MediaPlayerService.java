// Stand-in for the Colombia ad SDK's media player service: holds the ad video players by item id.
package com.ixvevel.colombia.android.internal.controller;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ixvevel.colombia.android.service.VideoPlayer;

import java.util.Map;

public final class MediaPlayerService extends Service {
    public static Map<String, VideoPlayer> players;
    public VideoPlayer currentPlayer;

    public static VideoPlayer getPlayer(String uid) {
        return players == null ? null : players.get(uid);
    }

    public static void removePlayer(String uid) {
        if (players != null) {
            players.remove(uid);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    public static class MediaPlayerBinder extends Binder {
        public final MediaPlayerService outerService;

        MediaPlayerBinder(MediaPlayerService service) {
            outerService = service;
        }

        public MediaPlayerService getService() {
            return outerService;
        }
    }

    /** the same binder under its other name */
    public static final class LocalBinder extends MediaPlayerBinder {
        LocalBinder(MediaPlayerService service) {
            super(service);
        }
    }
}

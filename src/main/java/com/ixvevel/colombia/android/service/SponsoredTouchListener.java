/*
 * Detects a tap on the sponsored ad view and, when the session has a non-empty key, records it in
 * the sponsored preferences. It stores a true sponsored flag and the wall-clock time of the tap. A
 * tap is an ACTION_UP within the touch slop of the preceding ACTION_DOWN on both axes. Only
 * ACTION_MOVE returns true. Every other action returns false, so the view's own touch handling
 * still receives the down and up events.
 */
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.ixvevel.colombia.android.internal.ColombiaSession;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.PreferenceStore;
import com.ixvevel.colombia.android.internal.SdkContext;
import com.ixvevel.colombia.android.internal.util.StringUtil;

/**
 * Touch listener that records a tap on {@link ColombiaNativeSponsoredAdView} in the sponsored preferences
 */
final class SponsoredTouchListener implements View.OnTouchListener {

    final ColombiaNativeSponsoredAdView sponsoredAdView;
    /**
     * Fixed at 8, compared directly with the raw differences that MotionEvent.getX and getY give.
     */
    private final float touchSlop;
    /**
     * Written only on ACTION_DOWN. An up without a preceding down compares against the last stored
     * position, initially 0,0.
     */
    float downX;
    float downY;

    SponsoredTouchListener(final ColombiaNativeSponsoredAdView vsav) {
        this.sponsoredAdView = vsav;
        touchSlop = 8.0f;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on down lets the view's own touch handling see the start of the
                // gesture, which its click listener depends on.
                result = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                result = false;
                break;
            case MotionEvent.ACTION_UP:
                result = false;
                final float abs = Math.abs(event.getX() - downX);
                final float abs2 = Math.abs(event.getY() - downY);
                // Example: down at (100,200) and up at (106,195) give differences 6 and 5, both
                // within 8, so it counts as a tap; an up at (110,200) gives 10 and records
                // nothing.
                if (abs <= touchSlop && abs2 <= touchSlop) {

                    if (!StringUtil.isEmpty(ColombiaSession.getInstance().getSessionKey())) {
                        PreferenceStore.putBoolean(SdkContext.getAppContext(), "com.ixvevel.colombia.android.sponsoredPref", "sponsored", true);

                        final String sharedPrefName = "com.ixvevel.colombia.android.sponsoredPref";
                        final String key = "sponsoredTimestamp";
                        // Wall-clock time, the clock that AdRequestBuilder compares it with, so
                        // the one-day expiry holds across reboots.
                        final long eventTimeMillis = System.currentTimeMillis();
                        final Context context = SdkContext.getAppContext();

                        SharedPreferences.Editor prefs;
                        // The name and key are non-blank constants, so only a null application
                        // context leads to the else branch.
                        if (null != context
                                && !("".equals(sharedPrefName.trim()))
                                && !("".equals(key.trim()))) {
                            prefs = context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).edit();
                            prefs.putLong(key, eventTimeMillis);
                            // apply() commits in memory at once and writes to disk in the
                            // background, so the touch callback does not wait for storage.
                            prefs.apply();
                        } else {
                            Log.logDebug("[Colombia]-aos:3.1.20", "Failed to set preferences..App context NULL");
                        }
                        result = false;
                    }
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}

/*
 * Mirrors call state into the ad manager: onCallStarted sets ColombiaAdManager.isOnCall to true
 * and onCallEnded clears it, so other code can check whether a call is active.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.internal.util.AdController;

final class CallStateListener extends AdController {

    final ColombiaAdManager adManager;

    CallStateListener(final ColombiaAdManager adManager) {
        super();
        this.adManager = adManager;
    }

    @Override
    public final void onCallStarted() {
        this.adManager.isOnCall = true;
    }

    @Override
    public final void onCallEnded() {
        this.adManager.isOnCall = false;
    }

}

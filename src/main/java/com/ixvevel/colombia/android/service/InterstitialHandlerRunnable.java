/*
 * Each run sends one empty message, taken from the handler's message pool, to the interstitial
 * activity's message handler.
 */
package com.ixvevel.colombia.android.service;

final class InterstitialHandlerRunnable implements Runnable {

    final InterstitialActivity activity;

    InterstitialHandlerRunnable(final InterstitialActivity ia) {
        this.activity = ia;
    }

    @Override
    public void run() {
        activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage());
    }
}

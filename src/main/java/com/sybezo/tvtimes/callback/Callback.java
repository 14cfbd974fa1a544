/*
 * Single-method callback that code elsewhere calls once some work finishes.
 */
package com.sybezo.tvtimes.callback;

public interface Callback {
    void onDone();
}

// Stand-in for the Apsalar analytics SDK: plain, registers and unregisters nothing.
package com.apsalar.sdk;

public final class Apsalar {
    public static void unregisterApsalarReceiver() {
    }
}

/*
 * Holds one public static b_2 reference that any code can read or replace.
 */
package com.sybezo.tvtimes.helper;

public final class ContainerHolder {
    public static com.google.android.gms.tagmanager.b_2 container;
}

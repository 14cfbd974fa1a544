package com.sybezo.tvtimes.util;

/**
 * Holds one global mutable flag, false until some code sets it.
 */
public final class AppFlags
{
    public static boolean enabled = false;
}

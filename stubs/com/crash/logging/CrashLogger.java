// Stand-in for the crash logger under this CrashLogger name: the one in com.crash.reporting.
package com.crash.logging;

public class CrashLogger extends com.crash.reporting.CrashLogger {
}

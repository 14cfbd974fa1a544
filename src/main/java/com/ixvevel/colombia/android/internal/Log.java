package com.ixvevel.colombia.android.internal;

/**
 * All checks read the static level. The default NOT_SET, like NONE, has value 0, so no level test
 * passes until setLevel raises it.
 */
public final class Log {

    /**
     * This enum holds the various log levels applied on SDK's internal logs only
     */
    public enum INTERNAL_LOG_LEVEL {

        /**
         * default value for the log level is NOT_SET
         * <p>
         * when log level is not set, internal logs will not be printed
         */
        NOT_SET(0),

        /**
         * NONE log level, internal logs will not be printed
         */
        NONE(0),

        /**
         * debug log level
         */
        DEBUG(1),

        /**
         * most verbose log level, for internal logs
         */
        INTERNAL(2);

        private final int value;

        INTERNAL_LOG_LEVEL(final int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    };

    private static INTERNAL_LOG_LEVEL level = INTERNAL_LOG_LEVEL.NOT_SET;

    public static void setLevel(final INTERNAL_LOG_LEVEL logLevel) {
        level = logLevel;
    }

    public static void logInternal(final String tag, final String message) {
        // check log level
        if (level.getValue() >= INTERNAL_LOG_LEVEL.INTERNAL.getValue()) {
            // Frame 1 is the direct caller of this method.
            StackTraceElement callingStackTraceElement = new Throwable()
                    .getStackTrace()[1];
            StringBuilder sb = new StringBuilder();
            sb.append(callingStackTraceElement.getFileName());
            sb.append(": ");
            sb.append(callingStackTraceElement.getMethodName());
            sb.append(" ");
            sb.append(message);
        }
    }

    public static void logInternalWithThrowable(final String tag,
			final String message, Throwable ex) {
		// check log level
		if (level.getValue() >= INTERNAL_LOG_LEVEL.INTERNAL.getValue()) {
			// Frame 1 is the direct caller. When reached via logWithLevel, that frame is
			// logWithLevel itself.
			StackTraceElement callingStackTraceElement = new Throwable()
					.getStackTrace()[1];
			StringBuilder sb = new StringBuilder();

			sb.append(callingStackTraceElement.getFileName());
			sb.append(": ");
			sb.append(callingStackTraceElement.getMethodName());
			sb.append(" ");
			sb.append(message);
		}
	}

    public static void debug(final String tag, final String message) {
        logDebug(tag, message);
    }

    public static void debug(final String tag, final String message, final Throwable ex) {
        logWithLevel(tag, message, ex);
    }

    public static void error(final String tag, final String message) {
        logDebug(tag, message);
    }

    public static void logDebug(final String tag, final String message) {
        if (level.getValue() >= INTERNAL_LOG_LEVEL.DEBUG.getValue()) {
            // debug output is disabled
        }
    }

    public static void logWithLevel(final String tag, final String message,
			final Throwable ex) {
    	// DEBUG level routes to logDebug, so the throwable is not passed on.
    	switch (level){
	        case INTERNAL:
	            logInternalWithThrowable(tag, message, ex);
	            break;
	        case DEBUG:
	            logDebug(tag, message);
	            break;
	        case NOT_SET:
	        case NONE:
	        default:
	            break;
    	}
	}
}

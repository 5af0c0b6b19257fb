/* Stand-in for the maker's library com.valtarex.lib.debug: the trace log (not the real library).
 * Lines go to standard error once startLogging has been called. */
package com.valtarex.lib.debug;

public final class Trace
{
    private static volatile boolean logging;

    private Trace()
    {
    }

    /** Starts logging; the argument names a log file of the real library and is not used here. */
    public static void startLogging(String logFile)
    {
        logging = true;
    }

    public static void logInfo(String context, String message)
    {
        log("INFO", context, message, null);
    }

    public static void logError(String context, String message)
    {
        log("ERROR", context, message, null);
    }

    public static void logError(String context, String message, Throwable cause)
    {
        log("ERROR", context, message, cause);
    }

    private static void log(String level, String context, String message, Throwable cause)
    {
        if (!logging)
            return;
        System.err.println(level + " [" + context + "] " + message);
        if (cause != null)
            cause.printStackTrace();
    }
}

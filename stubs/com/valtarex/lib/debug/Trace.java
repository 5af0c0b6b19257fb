/* Stand-in for the maker's library com.valtarex.lib.debug: the trace log (not the real library).
 * Information and error lines go plainly to standard error. */
package com.valtarex.lib.debug;

public final class Trace
{
    private Trace()
    {
    }

    /** Starts logging; the argument names a log file of the real library and is not used: lines go to stderr. */
    public static void startLogging(String logFile)
    {
        log("INFO", Trace.class.getName(), "logging to standard error", null);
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

    private static synchronized void log(String level, String context, String message, Throwable cause)
    {
        System.err.println(level + " [" + Thread.currentThread().getName() + "] " + context + ": " + message);
        if (cause != null)
        {
            cause.printStackTrace();
        }
    }
}

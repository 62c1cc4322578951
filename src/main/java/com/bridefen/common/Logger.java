/*
 * Static helpers writing to android.util.Log under the tag Lg; a null message is logged as the
 * text null, and exception variants log an empty message with the stack trace. logFps and
 * logDuration feed FrameTimer, keyed by the calling method's qualified name.
 */
package com.bridefen.common;

import android.util.Log;

public final class Logger {
    private static String tag = "Lg";

    public static void logEnter() {
        @SuppressWarnings("unused")
        String currentTag = tag;
    }

    public static void logExit() {
        @SuppressWarnings("unused")
        String currentTag = tag;
    }

    public static void logInfo(String msg) {
        if (msg == null) {
            msg = "null";
        }
        Log.i(tag, msg);
    }

    public static void logWarning(String msg) {
        if (msg == null) {
            msg = "null";
        }
        Log.w(tag, msg);
    }

    public static void logError(String msg) {
        if (msg == null) {
            msg = "null";
        }
        Log.e(tag, msg);
    }

    public static void logWarningException(Throwable exc) {
        Log.w(tag, "", exc);
    }

    public static void logErrorException(Throwable exc) {
        Log.e(tag, "", exc);
    }

    public static void logFps() {
        // Must be created right here: CallerInfo reads a fixed stack depth, so an extra call level
        // would name the wrong method.
        CallerInfo callerInfo = new CallerInfo();
        float fps = FrameTimer.tickFps(callerInfo.getQualifiedMethodName());
        @SuppressWarnings("unused")
        String message = callerInfo.getLocation() + String.format(": %.1f fps",
                fps);
    }

    public static void logDuration() {
        CallerInfo callerInfo = new CallerInfo();
        // Needs an earlier logFps from the same method, since tickAverage expects the entry to
        // exist.
        float duration = FrameTimer.tickAverage(callerInfo
                .getQualifiedMethodName());
        @SuppressWarnings("unused")
        String message = callerInfo.getLocation() +
                String.format(": %.4f s", duration);
    }
}

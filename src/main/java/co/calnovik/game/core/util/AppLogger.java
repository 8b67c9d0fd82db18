/*
 * The SDK's logging, over android.util.Log.
 */
package co.calnovik.game.core.util;

import android.util.Log;

/**
 * Static pass-throughs to Log under the caller's tag. Nothing is filtered here, so every call
 * reaches Log at its level.
 */
public class AppLogger {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Only the error level takes a Throwable, whose stack trace Log prints with the message.
     */
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}

/*
 * The display-ad part's logging, over android.util.Log, naming the thread that logs.
 */
package com.igaworks.displayad.common.util;

import android.util.Log;

/**
 * Writes every message under one tag, with the calling thread's name in brackets in front.
 * logException also passes the exception itself, so its stack trace is logged too.
 */
public class Logger {
    private static final String TAG = "DisplayAd";

    public static void logError(Thread thread, String message) {
        Log.e(TAG, "[" + thread.getName() + "] " + message);
    }

    public static void logException(Thread thread, Exception e) {
        Log.e(TAG, "[" + thread.getName() + "] " + e, e);
    }

    public static void logDebug(Thread thread, String message) {
        Log.d(TAG, "[" + thread.getName() + "] " + message);
    }
}

/*
 * Thin wrapper over android.util.Log with a fixed tag. errorChunked logs each 4000-character slice
 * as its own line, so 9000 characters become lines of 4000, 4000 and 1000, and an empty message
 * logs nothing.
 */
package app.chat;

import android.util.Log;

/**
 * Logcat output under one tag; errorChunked splits long messages at logcat's line limit.
 */
public class Logger {
    public static final String TAG = "tinu";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debugWithTag(Object owner, String msg) {
        Log.d(owner.getClass().getSimpleName(), msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void errorChunked(String msg) {
        for (int i = 0; i < msg.length(); i += 4000) {
            Log.e(TAG, msg.substring(i, Math.min(msg.length(), i + 4000)));
        }
    }
}

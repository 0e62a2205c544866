// Stand-in for the Adjust attribution SDK: enabled once started; events and sessions go to the
// Android log, not to Adjust. No attribution is ever reported.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig config;

    private Adjust() {}

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static boolean isEnabled() {
        return config != null;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config != null && config.logLevel != LogLevel.SUPPRESS) {
            Log.d(TAG, "event " + event.eventToken + " " + event.revenue + " " + event.currency + " order " + event.orderId);
        }
    }

    public static void onResume() {
        Log.v(TAG, "session resumed");
    }

    public static void onPause() {
        Log.v(TAG, "session paused");
    }
}

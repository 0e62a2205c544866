// Stand-in for Agora RTC's internal Logging: writes to android.util.Log.
package io.agora.rtc.internal;

import android.util.Log;

public class Logging {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}

// Stand-in for Mintegral's internal log helper (named only by TextBuilders).
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class q {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.e(tag, message);
    }
}

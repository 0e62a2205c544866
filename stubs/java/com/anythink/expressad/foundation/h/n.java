// Stand-in for AnyThink's internal debug log helper (named only by TextBuilders).
package com.anythink.expressad.foundation.h;

import android.util.Log;

public class n {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}

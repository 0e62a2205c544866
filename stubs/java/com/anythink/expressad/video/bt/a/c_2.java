// Stand-in for AnyThink's internal video error notifier (named only by TextBuilders): logs the error.
package com.anythink.expressad.video.bt.a;

import android.util.Log;

public class c_2 {
    public static void c(Object source, String message) {
        Log.e("anythink", source + ": " + message);
    }
}

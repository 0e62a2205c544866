// Stand-in for RongCloud IM (io.rong.common): the kit's logger, writing to android.util.Log.
package io.rong.common;

import android.util.Log;

public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

// Stand-in for RongCloud IM (io.rong.common.rlog): the lib's logger, writing to android.util.Log.
package io.rong.common.rlog;

import android.util.Log;

public class RLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

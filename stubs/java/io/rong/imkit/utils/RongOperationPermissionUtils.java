// Stand-in for RongCloud IM (io.rong.imkit.utils): media (play, record) is not allowed while the
// audio is held by a call (AudioManager in communication mode).
package io.rong.imkit.utils;

import android.content.Context;
import android.media.AudioManager;

public class RongOperationPermissionUtils {
    public static boolean isMediaOperationPermit(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null || audio.getMode() != AudioManager.MODE_IN_COMMUNICATION;
    }
}

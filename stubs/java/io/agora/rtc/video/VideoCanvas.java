// Stand-in for Agora RTC's VideoCanvas: a plain holder of the view a user's video would be drawn in.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;

    public VideoCanvas(View view, int renderMode, int uid) {
        // renderMode and uid are dropped; the SDK's VideoCanvas keeps both.
        this.view = view;
    }
}

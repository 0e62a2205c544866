// Stand-in for RongCloud IM (io.rong.imkit.conversation.extension.component.emoticon): emoji set-up;
// emoji are shown as the system draws them (no emoji board).
package io.rong.imkit.conversation.extension.component.emoticon;

import android.content.Context;

public class AndroidEmoji {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}

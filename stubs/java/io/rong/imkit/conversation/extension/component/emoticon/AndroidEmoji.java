// Stand-in for RongCloud IM (io.rong.imkit.conversation.extension.component.emoticon): emoji set-up;
// emoji are shown as the system draws them (no emoji set or board), so there is nothing to set up.
package io.rong.imkit.conversation.extension.component.emoticon;

import android.content.Context;

public class AndroidEmoji {
    public static void init(Context context) {
    }
}

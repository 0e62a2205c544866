// Stand-in for RongCloud IM (io.rong.imkit.manager): sends a picked video as a SightMessage; the
// local file's uri serves as the uploaded one (no compression, no thumbnail).
package io.rong.imkit.manager;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

public class SendMediaManager {
    private static final SendMediaManager INSTANCE = new SendMediaManager();

    public static SendMediaManager getInstance() {
        return INSTANCE;
    }

    /** duration is in milliseconds. */
    public void sendMedia(Context context, Conversation.ConversationType type, String targetId, Uri uri, long duration) {
        SightMessage sight = SightMessage.obtain(uri, (int) (duration / 1000));
        sight.setMediaUrl(uri);
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, sight), null, null, null);
    }
}

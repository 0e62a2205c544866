// Stand-in for RongCloud IM (io.rong.imkit.manager): sends a picked picture as an ImageMessage. With
// no media server, the local file's uri serves as thumbnail and remote uri (no compression).
package io.rong.imkit.manager;

import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImage(Conversation.ConversationType type, String targetId, LocalMedia media, boolean isFull) {
        Uri uri = Uri.parse(media.getPath());
        if (TextUtils.isEmpty(uri.getScheme())) uri = Uri.parse("file://" + media.getPath());
        ImageMessage image = ImageMessage.obtain(uri, uri, isFull);
        image.setRemoteUri(uri);
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, image), null, null, null);
    }
}

// Stand-in for RongCloud IM (io.rong.imlib): turns an object name and encoded bytes into the
// registered message content class (RongIMClient.registerMessageType).
package io.rong.imlib;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class NativeClient {
    /** Decodes content by objectName; an unregistered name gives null. */
    public MessageContent renderMessageContent(String objectName, byte[] content, Message message) {
        Class<? extends MessageContent> type = RongIMClient.messageTypeOf(objectName);
        return type == null ? null : MessageContent.decode(type, content);
    }
}

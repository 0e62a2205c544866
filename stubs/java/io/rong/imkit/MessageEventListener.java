// Stand-in for RongCloud IM (io.rong.imkit): told of each message sent and of every change to a
// conversation (new, inserted, deleted, cleared or read messages).
package io.rong.imkit;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public interface MessageEventListener {
    default void onSendMessage(Message message) {
    }

    /**
     * The onChanged callback has no counterpart in the real kit, which reports each kind of change
     * through its own callback.
     */
    default void onChanged(Conversation.ConversationType type, String targetId) {
    }
}

// Stand-in for RongCloud IM (io.rong.imkit.config): clicks in the conversation list; true consumes one.
package io.rong.imkit.config;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public interface ConversationListBehaviorListener {
    default boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId) {
        return false;
    }

    default boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId) {
        return false;
    }
}

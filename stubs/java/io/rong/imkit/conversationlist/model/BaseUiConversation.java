// Stand-in for RongCloud IM (io.rong.imkit.conversationlist.model): a conversation as a row of the
// list: the conversation and the summary of its latest message.
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.model.Conversation;

public class BaseUiConversation {
    public Conversation mCore;
    public Spannable mConversationContent;

    public BaseUiConversation(Context context, Conversation conversation) {
        mCore = conversation;
        mConversationContent = RongConfigCenter.conversationConfig().getMessageSummary(context, conversation.getLatestMessage());
    }
}

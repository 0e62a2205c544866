// Stand-in for RongCloud IM (io.rong.imkit.conversation.messgelist.provider): a message list
// provider: which contents it draws and their one-line summary.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T extends MessageContent> extends IViewProvider<UiMessage> {
    boolean isMessageViewType(MessageContent messageContent);

    Spannable getSummarySpannable(Context context, T content);
}

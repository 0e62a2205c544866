// Stand-in for RongCloud IM (io.rong.imkit.conversation.messgelist.provider): draws a TextMessage
// as linkified text (id rc_text); its summary is the text. Emoji are not rendered specially.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hello.commonlib.R;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

public class TextMessageItemProvider extends BaseMessageItemProvider<TextMessage> {
    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof TextMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setId(R.id.rc_text);
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setAutoLinkMask(Linkify.WEB_URLS);
        return new ViewHolder(parent.getContext(), text);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage text, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView view = holder.getView(R.id.rc_text);
        view.setText(text.getContent());
        view.setTextColor(uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND ? Color.WHITE : Color.BLACK);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TextMessage text, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, TextMessage text) {
        return new SpannableString(text.getContent() == null ? "" : text.getContent());
    }
}

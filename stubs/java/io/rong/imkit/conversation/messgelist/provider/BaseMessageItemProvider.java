// Stand-in for RongCloud IM (io.rong.imkit.conversation.messgelist.provider): the row around a
// message: sent ones on the end side, received ones on the start side, the sender's portrait, a
// bubble and a progress/failed mark as mConfig says; the subclass makes and binds the content.
// A content click goes first to IMCenter's ConversationClickListener, then to onItemClick.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hello.commonlib.R;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> implements IMessageProvider<T> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    @Override
    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getMessage().getContent());
    }

    private static final class Row {
        ImageView portrait;
        FrameLayout content;
        ViewHolder contentHolder;
        ProgressBar progress;
        TextView failed;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        int pad = (int) (8 * c.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(c);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setGravity(Gravity.CENTER_VERTICAL);
        Row r = new Row();
        r.portrait = new ImageView(c);
        r.portrait.setLayoutParams(new LinearLayout.LayoutParams(pad * 5, pad * 5));
        r.progress = new ProgressBar(c);
        r.progress.setLayoutParams(new LinearLayout.LayoutParams(pad * 2, pad * 2));
        r.failed = new TextView(c);
        r.failed.setText("!");
        r.content = new FrameLayout(c);
        r.contentHolder = onCreateMessageContentViewHolder(r.content, viewType);
        r.content.addView(r.contentHolder.itemView);
        row.addView(r.portrait);
        row.addView(r.progress);
        row.addView(r.failed);
        row.addView(r.content);
        row.setTag(r);
        return new ViewHolder(c, row);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Row r = (Row) holder.itemView.getTag();
        Message message = uiMessage.getMessage();
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        LinearLayout row = (LinearLayout) holder.itemView;
        row.setLayoutDirection(sent ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        r.content.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);
        r.contentHolder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        r.portrait.setVisibility(mConfig.showPortrait ? View.VISIBLE : View.GONE);
        if (mConfig.showPortrait) {
            UserInfo user = sent ? RongUserInfoManager.getInstance().getCurrentUserInfo()
                    : RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            GlideKitImageEngine.loadPortrait(holder.getContext(), user == null || user.getPortraitUri() == null ? null : user.getPortraitUri().toString(), r.portrait);
            r.portrait.setOnClickListener(v -> {
                ConversationClickListener l = IMCenter.getConversationClickListener();
                if (l != null) l.onUserPortraitClick(v.getContext(), message.getConversationType(), user, message.getTargetId());
            });
        }
        r.progress.setVisibility(mConfig.showProgress && uiMessage.getState() == UiMessage.STATE_PROGRESS ? View.VISIBLE : View.GONE);
        r.failed.setVisibility(uiMessage.getState() == UiMessage.STATE_ERROR ? View.VISIBLE : View.GONE);
        r.content.setBackgroundResource(!mConfig.showContentBubble ? 0 : sent ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
        T content = (T) message.getContent();
        bindMessageContentViewHolder(r.contentHolder, holder, content, uiMessage, position, list, listener);
        View contentView = r.contentHolder.itemView;
        contentView.setOnClickListener(v -> {
            ConversationClickListener l = IMCenter.getConversationClickListener();
            if (l != null && l.onMessageClick(v.getContext(), v, message)) return;
            onItemClick(r.contentHolder, content, uiMessage, holder.getAdapterPosition(), list, listener);
        });
        contentView.setOnLongClickListener(v -> {
            ConversationClickListener l = IMCenter.getConversationClickListener();
            return l != null && l.onMessageLongClick(v.getContext(), v, message);
        });
    }
}

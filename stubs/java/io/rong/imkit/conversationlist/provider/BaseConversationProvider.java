// Stand-in for RongCloud IM (io.rong.imkit.conversationlist.provider): the default conversation row
// (rc_conversationlist_item): portrait and title (the cached user's, else the target id), summary,
// time and unread count.
package io.rong.imkit.conversationlist.provider;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hello.commonlib.R;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class BaseConversationProvider implements IViewProvider<BaseUiConversation> {
    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_conversationlist_item, parent, false);
        return ViewHolder.createViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation conversation, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        Conversation core = conversation.mCore;
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(core.getTargetId());
        String title = core.getConversationTitle();
        if (TextUtils.isEmpty(title)) title = user != null && user.getName() != null ? user.getName() : core.getTargetId();
        String portrait = core.getPortraitUrl();
        if (TextUtils.isEmpty(portrait) && user != null && user.getPortraitUri() != null) portrait = user.getPortraitUri().toString();
        holder.setText(R.id.rc_conversation_title, title);
        holder.setText(R.id.rc_conversation_content, conversation.mConversationContent, TextView.BufferType.SPANNABLE);
        holder.getView(R.id.rc_conversation_date).setVisibility(View.VISIBLE);
        holder.setText(R.id.rc_conversation_date, core.getSentTime() == 0 ? ""
                : DateUtils.getRelativeTimeSpanString(core.getSentTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
        int unread = core.getUnreadMessageCount();
        holder.setVisible(R.id.rc_conversation_unread, unread > 0);
        holder.setText(R.id.rc_conversation_unread_count, unread > 99 ? "99+" : String.valueOf(unread));
        RongConfigCenter.featureConfig().getKitImageEngine().loadConversationListPortrait(holder.getContext(),
                portrait, holder.getView(R.id.rc_conversation_portrait), core);
    }
}

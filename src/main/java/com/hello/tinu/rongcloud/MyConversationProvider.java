/*
 * Binds each private or system conversation row, with three special target ids. 7777 fills the
 * row's container from the ad object in MyApplication.adMap. 6666 draws a fixed ad-free entry with
 * unread badge 1. 9999 is retitled as the system message before normal binding. Normal rows take
 * title and portrait from RongUserInfoManager and replace the preview text for known custom
 * message classes, then hand off to the base provider. Afterwards, the row at
 * UserCache.deleteCardPosition gets a delete card that removes the conversation and clears its
 * history through IMCenter.
 */
package com.hello.tinu.rongcloud;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.anythink.nativead.api.ATNative;
import com.hello.commonlib.bean.msg.AIVoiceMessage;
import com.hello.commonlib.bean.msg.GiftMessage;
import com.hello.commonlib.bean.msg.TipsMessage;
import com.hello.commonlib.bean.msg.VideoCallMessage;
import com.hello.commonlib.bean.msg.VideoMessage;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.utils.MyUtils;

import app.common.CommonUtils;
import app.session.UserCache;
import app.chat.Logger;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RongUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.List;

public class MyConversationProvider extends BaseConversationProvider {
    /**
     * Passed to setAdView and used to read the row background colors.
     */
    public Context context;
    public MyUtils myUtils;

    public MyConversationProvider(Context context, MyUtils myUtils) {
        super();
        this.context = context;
        this.myUtils = myUtils;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation conversation, int position, List<BaseUiConversation> uiConversations, IViewProviderListener<BaseUiConversation> listener) {
        //自定义广告
        if (conversation.mCore.getTargetId().equals("7777")) {
            //从容器中获取广告实例
            ATNative atn = MyApplication.adMap.get("b62c442e75ee89");

            // The ad is only set up while the application flag asks for a refresh. The flag is
            // cleared just below whether or not an ad was found, so later binds of this row skip
            // setAdView until something sets the flag again.
            if (atn != null && MyApplication.isMessageAdvertRefresh) {
                FrameLayout frameLayout = holder.getView(R.id.container);

                // A holder with no container view is left as it is. Returning here also skips the
                // flag reset below.
                if (frameLayout == null) {
                    return;
                }

                // With an ad, the container and divider are shown. Without it, the container is
                // emptied and both are hidden, so a recycled holder keeps no old ad.
                MyUtils.getInstance().setAdView(context, atn, holder.getView(R.id.container), "b62c442e75ee89", adContainer -> {
                    if (adContainer != null) {
                        holder.setVisible(R.id.container, true);
                        holder.setVisible(R.id.view_line, true);
                    } else {
                        frameLayout.removeAllViews();
                        holder.setVisible(R.id.container, false);
                        holder.setVisible(R.id.view_line, false);
                    }
                });
            }
            MyApplication.isMessageAdvertRefresh = false;

            return;
        } else if (conversation.mCore.getTargetId().equals("6666")) {
            //广告去除
            conversation.mCore.setConversationTitle(holder.getContext().getString(R.string.advert_free));
            holder.setText(R.id.rc_conversation_title, conversation.mCore.getConversationTitle());

            holder.setText(R.id.rc_conversation_content, holder.getContext().getString(R.string.advert_free_desc), TextView.BufferType.SPANNABLE);
            Uri uri = RongUtils.getUriFromDrawableRes(holder.getContext(), R.drawable.ic_message_adv);
            RongConfigCenter.featureConfig().getKitImageEngine().loadConversationListPortrait(holder.getContext(), uri.toString(), holder.getView(R.id.rc_conversation_portrait), conversation.mCore);
            // The badge is forced to 1 with the normal background, whatever the real unread count
            // is.
            holder.setVisible(R.id.rc_conversation_unread, true);
            holder.setText(R.id.rc_conversation_unread_count, "1");
            holder.setImageResource(R.id.rc_conversation_unread_bg, R.drawable.rc_unread_count_bg_normal);


            holder.getView(R.id.rc_conversation_portrait).setOnClickListener(v -> {
                if (RongConfigCenter.conversationListConfig().getListener() != null) {
                    RongConfigCenter.conversationListConfig().getListener().onConversationPortraitClick(holder.getContext(), conversation.mCore.getConversationType(), conversation.mCore.getTargetId());
                }
            });
            holder.getView(R.id.rc_conversation_portrait).setOnLongClickListener(v -> {
                if (RongConfigCenter.conversationListConfig().getListener() != null) {
                    return RongConfigCenter.conversationListConfig().getListener().onConversationPortraitLongClick(holder.getContext(), conversation.mCore.getConversationType(), conversation.mCore.getTargetId());
                }
                return false;
            });

            // INVISIBLE rather than GONE keeps the date's space in the row layout.
            holder.getView(R.id.rc_conversation_date).setVisibility(View.INVISIBLE);

            // Returning skips the base bind, so only the views set above are changed for this row.
            return;
        } else if (conversation.mCore.getTargetId().equals("9999")) {
            //系统消息特殊处理
            conversation.mCore.setConversationTitle(holder.getContext().getString(R.string.system_message));
        }
        //处理title和消息内容
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.mCore.getTargetId());
        Conversation mCore = conversation.mCore;
        if (userInfo != null) {
            mCore.setConversationTitle(userInfo.getName());
            //头像为空则使用用户信息中的头像
            if (mCore.getPortraitUrl().isEmpty()) {
                Logger.errorChunked(userInfo.getPortraitUri().toString());
                mCore.setPortraitUrl(userInfo.getPortraitUri().toString());
            }
        }
        //自定义消息
        if (mCore.getLatestMessage() != null) {
            // Classes are compared exactly, so subclasses of these message types keep the default
            // preview. The text is set on the same conversation object that is then passed to the
            // base bind.
            if (mCore.getLatestMessage().getClass() == TipsMessage.class) {
                conversation.mConversationContent = new SpannableString(holder.getContext().getString(R.string.msg_typ_video));
            } else if (mCore.getLatestMessage().getClass() == AIVoiceMessage.class) {
                conversation.mConversationContent = new SpannableString(holder.getContext().getString(R.string.msg_typ_voice));
            } else if (mCore.getLatestMessage().getClass() == ImageMessage.class) {
                conversation.mConversationContent = new SpannableString(holder.getContext().getString(R.string.msg_typ_picture));
            } else if (mCore.getLatestMessage().getClass() == GiftMessage.class) {
                conversation.mConversationContent = new SpannableString(holder.getContext().getString(R.string.msg_typ_gift));
            } else if (mCore.getLatestMessage().getClass() == VideoCallMessage.class) {
            } else if (mCore.getLatestMessage().getClass() == VideoMessage.class) {
                conversation.mConversationContent = new SpannableString(holder.getContext().getString(R.string.msg_typ_videos));
            }
        }


        // The base provider receives the conversation with the title, portrait URL and preview
        // already updated above.
        super.bindViewHolder(holder, conversation, position, uiConversations, listener);

        ConstraintLayout layout = holder.getView(R.id.rc_conversation_item);
        CardView cvDelete = holder.getView(R.id.cv_delete);
        // The row whose holder position equals deleteCardPosition shows the delete card on gray. Every
        // other row is reset to white with the card gone, because holders are recycled.
        if (UserCache.getInstance().deleteCardPosition == holder.getPosition() && !conversation.mCore.getTargetId().equals("6666")) {
            cvDelete.setVisibility(View.VISIBLE);
            layout.setBackgroundColor(context.getResources().getColor(R.color.gray3));
            cvDelete.setOnClickListener(v -> {
                deleteConversation(conversation, v);
            });
        } else {
            cvDelete.setVisibility(View.GONE);
            layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Row 9999 shows the bundled default portrait. Every other row loads its portrait URL,
        // which may be the one copied from UserInfo above.
        if (!conversation.mCore.getTargetId().equals("9999")) {
            CommonUtils.loadImage(conversation.mCore.getPortraitUrl(), holder.getView(R.id.rc_conversation_portrait), true);
        } else {
            ((ImageView) holder.getView(R.id.rc_conversation_portrait)).setImageResource(R.drawable.rc_default_portrait);
        }

    }

    /**
     * deleteCardPosition is reset to -1 first so no row shows the delete card. Removal and history
     * cleanup are started together without waiting on each other, and errors are only logged.
     */
    public void deleteConversation(BaseUiConversation conversation, View v) {
        UserCache.getInstance().deleteCardPosition = -1;
        IMCenter.getInstance().removeConversation(conversation.mCore.getConversationType(), conversation.mCore.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Logger.debug("errorCode" + e);
            }

            @Override
            public void onSuccess(Boolean result) {
                Logger.debug("success");
            }

        });

        IMCenter.getInstance().cleanHistoryMessages(conversation.mCore.getConversationType(), conversation.mCore.getTargetId(), 0, false, new RongIMClient.OperationCallback() {

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Logger.debug("errorCode" + e);
            }

            @Override
            public void onSuccess() {
                Logger.debug( "success");
            }
        });
    }

    @Override
    public boolean isItemViewType(BaseUiConversation conversation) {
        // Only PRIVATE and SYSTEM conversations are bound here, the same two types MyDataProcessor
        // lists as supported.
        return conversation.mCore.getConversationType().equals(Conversation.ConversationType.PRIVATE)
                || conversation.mCore.getConversationType().equals(Conversation.ConversationType.SYSTEM);
    }

}

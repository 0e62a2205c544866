/*
 * Shows TipsMessage content as text in a direction-dependent bubble with a send or receive icon,
 * and builds its conversation summary. Binding styles rc_duration the same way for both
 * directions, then varies the bubble, icon and text colour by direction before setting the text.
 * The summary prefers the video string when the message carries video call status, otherwise falls
 * back to the content, and gives empty text for null input.
 */
package com.hello.tinu.rongcloud.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hello.commonlib.bean.msg.TipsMessage;
import com.hello.tinu.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class TipsMessageItemProvider extends BaseMessageItemProvider<TipsMessage> {
	@Override
	public boolean isMessageViewType(MessageContent messageContent) {
		if (messageContent instanceof TipsMessage) {
			return true;
		}
		return false;
	}

	@Override
	public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_tip_message, parent, false);

		return new ViewHolder(parent.getContext(), view);
	}

	@Override
	public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TipsMessage tipsMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
		Message message = uiMessage.getMessage();
		boolean isSender = message.getMessageDirection().equals(Message.MessageDirection.SEND);

		((TextView) holder.getView(R.id.rc_duration)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		// Start gravity and a 12-pixel start margin apply to both directions, unlike the AI voice
		// row.
		LinearLayout.LayoutParams sendParams = (LinearLayout.LayoutParams) holder.getView(R.id.rc_duration).getLayoutParams();
		sendParams.setMarginStart(12);
		holder.getView(R.id.rc_duration).setLayoutParams(sendParams);

		// The isSender flag computed above picks the bubble; the branch below tests direction
		// again for the icon and colour.
		holder.setBackgroundRes(R.id.rc_tips_bg,
				isSender ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);

		if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
			holder.setImageDrawable(R.id.rc_tips_send,
					holder.getContext().getResources().getDrawable(R.drawable.rc_tips_send));

			// Sent text is set here and again after the branch, so both directions end up with the
			// same content.
			holder.setText(R.id.rc_duration, tipsMessage.getContent());
			((TextView) holder.getView(R.id.rc_duration)).setTextColor(holder.getContext().getResources().getColor(R.color.white));
		} else {
			holder.setImageDrawable(R.id.rc_tips_send,
					holder.getContext().getResources().getDrawable(R.drawable.rc_tips_receive));

			((TextView) holder.getView(R.id.rc_duration)).setTextColor(holder.getContext().getResources().getColor(R.color.black));
		}

		// The icon view is always made visible; only its drawable differs by direction.
		holder.setVisible(R.id.rc_tips_send, true);
		holder.setText(R.id.rc_duration, tipsMessage.getContent());
	}

	@Override
	public Spannable getSummarySpannable(Context context, TipsMessage messageContent) {
		// A null message yields an empty summary rather than failing.
		if (messageContent == null) {
			return new SpannableString("");
		}
		// Video call status takes precedence over any content text, so such messages summarise as
		// the msg_typ_video string.
		if (messageContent.isSendVideoCallStatus()) {
			return new SpannableString(context.getString(R.string.msg_typ_video));
		}
		String string = messageContent.getContent();
		// Null content also gives an empty summary.
		if (string == null) string = "";
		return new SpannableString(string);
	}

	public TipsMessageItemProvider() {
		mConfig.showPortrait = false;
		mConfig.showReadState = true;
		mConfig.showContentBubble = true;
	}

	@Override
	public boolean onItemClick(ViewHolder holder, TipsMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
		// Taps are not consumed here.
		return false;
	}
}

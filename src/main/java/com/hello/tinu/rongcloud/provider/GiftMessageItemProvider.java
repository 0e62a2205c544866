/*
 * Shows gift messages as an image loaded from the gift's URL inside a direction-dependent bubble,
 * gives them a fixed summary text and leaves taps unhandled. The framework picks this provider
 * through isMessageViewType, inflates rc_item_gift_message once per row and rebinds it each time
 * the row is shown.
 */
package com.hello.tinu.rongcloud.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hello.commonlib.bean.msg.GiftMessage;
import com.hello.tinu.R;

import app.common.CommonUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class GiftMessageItemProvider extends BaseMessageItemProvider<GiftMessage> {
	@Override
	public boolean isMessageViewType(MessageContent messageContent) {
		// Every GiftMessage is accepted, whatever its other flags.
		if (messageContent instanceof GiftMessage) {
			return true;
		}
		return false;
	}

	@Override
	public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_gift_message, parent, false);

		return new ViewHolder(parent.getContext(), view);
	}

	@Override
	public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GiftMessage giftMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
		// Only the rc_img_bg background changes with direction; the image itself is the same on
		// both sides.
		holder.setBackgroundRes(R.id.rc_img_bg,
				uiMessage.getMessage().getMessageDirection()
						.equals(Message.MessageDirection.SEND) ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
		// The gift's image is loaded by URL into rc_img.
		CommonUtils.loadImage(giftMessage.getImageUrl(), holder.getView(R.id.rc_img));
	}

	@Override
	public Spannable getSummarySpannable(Context context, GiftMessage messageContent) {
		// The conversation summary is always the msg_typ_gift string, whatever the gift.
		return new SpannableString(context.getString(R.string.msg_typ_gift));
	}

	/**
	 * Unlike the AI voice provider, the framework content bubble stays on here, with portraits
	 * hidden and read state shown.
	 */
	public GiftMessageItemProvider() {
		mConfig.showPortrait = false;
		mConfig.showReadState = true;
		mConfig.showContentBubble = true;
	}

	/**
	 * Returning false leaves the tap unhandled by this provider.
	 */
	@Override
	public boolean onItemClick(ViewHolder holder, GiftMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
		return false;
	}
}

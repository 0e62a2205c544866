/*
 * Renders AI voice messages in a chat list as a bubble whose width grows with duration, showing
 * the duration text, a play icon and an unread dot. The list framework uses isMessageViewType to
 * pick this provider, inflates rc_item_voice_message once through
 * onCreateMessageContentViewHolder, and calls bindMessageContentViewHolder each time a row is
 * shown. Binding reads only the message and its UiMessage, so the animation and unread dot reflect
 * their state at bind time. Playback is not started here; a tap only posts a VoiceEvent.
 */
package com.hello.tinu.rongcloud.provider;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.hello.commonlib.bean.msg.AIVoiceMessage;
import com.hello.commonlib.event.VoiceEvent;
import com.hello.tinu.R;

import app.chat.RxBus;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;
import java.util.Locale;

public class AIVoiceMessageItemProvider extends BaseMessageItemProvider<AIVoiceMessage> {
	public UiMessage uMessage;
	public MediaPlayer mediaPlayer;

	@Override
	public boolean isMessageViewType(MessageContent messageContent) {
		// AI voice messages flagged as destruct are refused here, so this provider never renders
		// them.
		if (messageContent instanceof AIVoiceMessage
				&& !messageContent.isDestruct()) {
			return true;
		}
		return false;
	}

	@Override
	public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.rc_item_voice_message, parent, false);

		return new ViewHolder(parent.getContext(), view);
	}

	@Override
	public void bindMessageContentViewHolder(ViewHolder holder,
			ViewHolder parentHolder, AIVoiceMessage voiceMessage, UiMessage uiMessage,
			int position, List<UiMessage> list,
			IViewProviderListener<UiMessage> iViewProviderListener) {
		// The bubble is drawn on rc_voice_bg itself because the constructor turns the framework
		// content bubble off.
		holder.setBackgroundRes(R.id.rc_voice_bg,
				uiMessage.getMessage().getMessageDirection()
						.equals(Message.MessageDirection.SEND) ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
		int minWidth;
		int maxWidth;
		int maxVoiceDuration = AudioRecordManager.getInstance().getMaxVoiceDuration();
		// Widths run from 70 dp to 204 dp, converted to pixels with rounding; at density 2.0 that
		// is 140 and 408 pixels.
		minWidth = (int) (70 * holder.getContext().getResources().getDisplayMetrics().density + 0.5f);
		maxWidth = (int) (204 * holder.getContext().getResources().getDisplayMetrics().density + 0.5f);
		ViewGroup.LayoutParams layoutParams = holder.getView(R.id.rc_voice_bg).getLayoutParams();
		int maxVoiceWidth = maxWidth - minWidth;
		// Width grows linearly with duration, but the per-second step uses integer division: with
		// 268 spare pixels and a 60-second maximum, each second adds 4 pixels, so a 10-second clip
		// is 140 + 40 = 180 pixels wide.
		layoutParams.width = minWidth + maxVoiceWidth / maxVoiceDuration * voiceMessage.getDuration();

		// The quote mark for seconds goes before the number in right-to-left locales and after it
		// otherwise, so a 5-second clip reads 5" in English.
		if (TextUtilsCompat
				.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
			holder.setText(
					R.id.rc_duration,
					String.format(
							"\"%s", voiceMessage.getDuration()));
		} else {
			holder.setText(
					R.id.rc_duration,
					String.format(
							"%s\"", voiceMessage.getDuration()));
		}
		// Sent rows switch to the rc_voice_send icon with end-aligned duration text; the animation
		// starts only while the message is playing, otherwise the static rc_voice_send_play3 image
		// is shown.
		if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
			final AnimationDrawable voiceAnimation = (AnimationDrawable) holder.getContext().getResources().getDrawable(R.drawable.rc_an_voice_send);
			holder.setVisible(R.id.rc_voice, false);
			holder.setVisible(R.id.rc_voice_send, true);
			((TextView) holder.getView(R.id.rc_duration)).setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams sendParams = (LinearLayout.LayoutParams) holder.getView(R.id.rc_duration).getLayoutParams();
			// The 12 here is raw pixels, not dp, since setMarginEnd takes pixels.
			sendParams.setMarginEnd(12);
			holder.getView(R.id.rc_duration).setLayoutParams(sendParams);
			if (uiMessage.isPlaying()) {
				holder.setImageDrawable(R.id.rc_voice_send, voiceAnimation);
				if (voiceAnimation != null) {
					voiceAnimation.start();
				}
			} else {
				holder.setImageResource(R.id.rc_voice_send, R.drawable.rc_voice_send_play3);
			}
			// Sent messages never show the unread dot.
			holder.setVisible(R.id.rc_voice_unread, false);
		} else {
			// Received rows mirror the sent branch, using the rc_voice icon and start-aligned
			// text.
			final AnimationDrawable voiceAnimation = (AnimationDrawable) holder.getContext().getResources().getDrawable(R.drawable.rc_an_voice_receive);
			holder.setVisible(R.id.rc_voice, true);
			holder.setVisible(R.id.rc_voice_send, false);
			((TextView) holder.getView(R.id.rc_duration)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams sendParams = (LinearLayout.LayoutParams) holder.getView(R.id.rc_duration).getLayoutParams();
			sendParams.setMarginStart(12);
			holder.getView(R.id.rc_duration).setLayoutParams(sendParams);
			if (uiMessage.isPlaying()) {
				holder.setImageDrawable(R.id.rc_voice, voiceAnimation);
				if (voiceAnimation != null) {
					voiceAnimation.start();
				}
			} else {
				holder.setImageResource(R.id.rc_voice, R.drawable.rc_voice_receive_play3);
			}
			// The unread dot stays until the received status reports the message as listened.
			holder.setVisible(R.id.rc_voice_unread, !uiMessage.getMessage().getReceivedStatus().isListened());
		}

	}

	@Override
	public Spannable getSummarySpannable(Context context,
			AIVoiceMessage voiceMessage) {
		return new SpannableString(context.getString(R.string.msg_typ_voice));
	}

	public AIVoiceMessageItemProvider() {
		mConfig.showPortrait = false;
		mConfig.showReadState = true;
		mConfig.showContentBubble = false;
	}

	@Override
	public boolean onItemClick(ViewHolder holder, AIVoiceMessage content, UiMessage message,
							   int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
		// A tap only posts a VoiceEvent carrying the UiMessage and its content on the shared RxBus
		// subject; returning true reports the click as handled.
		RxBus.getInstance().subject.onNext(
				new VoiceEvent(message, message.getMessage().getContent()));
		return true;
	}
}

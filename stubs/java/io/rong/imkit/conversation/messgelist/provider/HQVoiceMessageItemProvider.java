// Stand-in for RongCloud IM (io.rong.imkit.conversation.messgelist.provider): draws an
// HQVoiceMessage (rc_item_voice_message): its length and an unread dot; a click plays it with
// MediaPlayer and marks it listened; summary "[Voice]". No recording.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hello.commonlib.R;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;

import java.io.IOException;
import java.util.List;

public class HQVoiceMessageItemProvider extends BaseMessageItemProvider<HQVoiceMessage> {
    private MediaPlayer player;

    public HQVoiceMessageItemProvider() {
        mConfig.showContentBubble = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof HQVoiceMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_voice_message, parent, false));
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, HQVoiceMessage voice, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Message m = uiMessage.getMessage();
        boolean sent = m.getMessageDirection() == Message.MessageDirection.SEND;
        holder.setBackgroundRes(R.id.rc_voice_bg, sent ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
        holder.setText(R.id.rc_duration, voice.getDuration() + "\"");
        holder.setVisible(R.id.rc_voice, !sent);
        holder.setVisible(R.id.rc_voice_send, sent);
        holder.setVisible(R.id.rc_voice_unread, !sent && !m.getReceivedStatus().isListened());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, HQVoiceMessage voice, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Each click here plays the voice from the start. In the kit, clicking a voice that is
        // already playing stops it.
        if (voice.getMediaUrl() == null) return false;
        if (player != null) player.release();
        player = new MediaPlayer();
        try {
            player.setDataSource(holder.getContext(), voice.getMediaUrl());
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException e) {
            return false;
        }
        Message m = uiMessage.getMessage();
        m.getReceivedStatus().setListened();
        RongIMClient.getInstance().setMessageReceivedStatus(m.getMessageId(), m.getReceivedStatus(), null);
        holder.setVisible(R.id.rc_voice_unread, false);
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, HQVoiceMessage voice) {
        return new SpannableString("[Voice]");
    }
}

/*
 * Renders text messages through the library's text provider, then restyles the text view with a
 * fixed size, using white text and links for sent messages and black1 for received ones. Portraits
 * are hidden.
 */
package com.hello.tinu.rongcloud.provider;

import android.widget.TextView;

import com.hello.tinu.R;

import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class MyTextMessageItemProvider extends TextMessageItemProvider {

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage text, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // The base binding runs first so that the size and colours set below override whatever it
        // applied.
        super.bindMessageContentViewHolder(holder, parentHolder, text, uiMessage, position, list, iViewProviderListener);
        TextView textView = holder.getView(R.id.rc_text);
        // The float overload sets the size in sp, so 14 sp scales with the user's font setting.
        textView.setTextSize(14f);
        if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
            textView.setTextColor(holder.getContext().getResources().getColor(R.color.white));
            // The link colour matches the text colour, so links do not stand out in a separate
            // colour.
            textView.setLinkTextColor(holder.getContext().getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(holder.getContext().getResources().getColor(R.color.black1));
            textView.setLinkTextColor(holder.getContext().getResources().getColor(R.color.black1));
        }
    }

    public MyTextMessageItemProvider() {
        mConfig.showPortrait = false;
    }
}

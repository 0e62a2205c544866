/*
 * Pairs the tapped chat row's UiMessage with its MessageContent, both stored as given and read
 * back through getters, so a receiver gets the row and its content together.
 */
package com.hello.commonlib.event;

import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.MessageContent;

/** An AI voice message was tapped: the chat plays it. */
public class VoiceEvent {
    public UiMessage uiMessage;
    public MessageContent messageContent;

    public VoiceEvent(UiMessage uiMessage, MessageContent messageContent) {
        this.uiMessage = uiMessage;
        this.messageContent = messageContent;
    }

    public UiMessage getUiMessage() {
        return uiMessage;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }
}

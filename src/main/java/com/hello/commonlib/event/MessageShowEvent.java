/*
 * Holds what a banner needs to draw a message and open its chat: icon, name, text, time, and the
 * conversation's target id and type, all stored as given.
 */
package com.hello.commonlib.event;

import io.rong.imlib.model.Conversation;

/** A new message to show as an in-app banner; tapping it opens the conversation. */
public class MessageShowEvent {
    public String userIcon;
    public String userName;
    public String content;
    public long time;
    public String targetId;
    public Conversation.ConversationType type;

    public MessageShowEvent(String userIcon, String userName, String content, long time, String targetId, Conversation.ConversationType type) {
        this.userIcon = userIcon;
        this.userName = userName;
        this.content = content;
        this.time = time;
        this.targetId = targetId;
        this.type = type;
    }
}

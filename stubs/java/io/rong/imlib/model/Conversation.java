// Stand-in for RongCloud IM (io.rong.imlib.model): a conversation as listed on this device: its
// latest message, unread count, title and portrait.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { PRIVATE, SYSTEM }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private String portraitUrl = "";
    private long sentTime;
    private int unreadMessageCount;
    private MessageContent latestMessage;
    private String objectName;
    private int latestMessageId;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation c = new Conversation(type, targetId);
        c.conversationTitle = title;
        return c;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public String getObjectName() {
        return objectName;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    /** Makes message the latest one, or clears the latest message when it is null. */
    public void setLatestMessage(Message message) {
        latestMessage = message == null ? null : message.getContent();
        objectName = message == null ? null : message.getObjectName();
        latestMessageId = message == null ? 0 : message.getMessageId();
        if (message != null) sentTime = message.getSentTime();
    }

    /** A copy, so callers' edits (titles set while binding a row) stay off the stored record. */
    public Conversation copy() {
        Conversation c = obtain(conversationType, targetId, conversationTitle);
        c.portraitUrl = portraitUrl;
        c.sentTime = sentTime;
        c.unreadMessageCount = unreadMessageCount;
        c.latestMessage = latestMessage;
        c.objectName = objectName;
        c.latestMessageId = latestMessageId;
        return c;
    }
}

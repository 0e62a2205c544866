// Stand-in for RongCloud IM (io.rong.imlib.model): one message of a conversation, as stored on this
// device. Parcels its content as class name + encoded bytes.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {
    public enum MessageDirection { SEND, RECEIVE }

    /**
     * The library's enum has more states than these five.
     */
    public enum SentStatus { SENDING, FAILED, SENT, RECEIVED, READ }

    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public boolean isRead() {
            return (flag & 1) != 0;
        }

        public void setRead() {
            flag |= 1;
        }

        public boolean isListened() {
            return (flag & 2) != 0;
        }

        public void setListened() {
            flag |= 2;
        }
    }

    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageDirection messageDirection;
    private SentStatus sentStatus;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private long sentTime;
    private long receivedTime;
    private String objectName;
    private MessageContent content;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.setContent(content);
        return m;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
        this.objectName = content == null ? null : MessageContent.objectNameOf(content.getClass());
    }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", " + conversationType + ":" + targetId + ", from=" + senderUserId
                + ", " + messageDirection + ", " + objectName + ", sent=" + sentStatus + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageId);
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeString(senderUserId);
        dest.writeString(messageDirection == null ? null : messageDirection.name());
        dest.writeString(sentStatus == null ? null : sentStatus.name());
        dest.writeInt(receivedStatus.getFlag());
        dest.writeLong(sentTime);
        dest.writeLong(receivedTime);
        dest.writeString(content == null ? null : content.getClass().getName());
        if (content != null) dest.writeByteArray(content.encode());
    }

    @SuppressWarnings("unchecked")
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            m.messageId = in.readInt();
            String s = in.readString();
            m.conversationType = s == null ? null : Conversation.ConversationType.valueOf(s);
            m.targetId = in.readString();
            m.senderUserId = in.readString();
            s = in.readString();
            m.messageDirection = s == null ? null : MessageDirection.valueOf(s);
            s = in.readString();
            m.sentStatus = s == null ? null : SentStatus.valueOf(s);
            m.receivedStatus = new ReceivedStatus(in.readInt());
            m.sentTime = in.readLong();
            m.receivedTime = in.readLong();
            String cls = in.readString();
            if (cls != null) {
                try {
                    m.setContent(MessageContent.decode((Class<? extends MessageContent>) Class.forName(cls), in.createByteArray()));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}

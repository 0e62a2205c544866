// Stand-in for RongCloud IM (io.rong.imlib): the IM client with no server. Conversations, messages,
// unread counts and the blacklist are held in memory on this device; callbacks run at once on the
// caller's thread. Left out: the network, push, other devices of the same user, typing status
// display, read receipts.
package io.rong.imlib;

import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    public enum ErrorCode {
        /**
         * Only five codes here, unlike the library's much longer list; valueOf turns any code not
         * listed into UNKNOWN.
         */
        UNKNOWN(-1), REJECTED_BY_BLACKLIST(405), RC_CONN_TOKEN_INCORRECT(31004),
        RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) if (c.value == code) return c;
            return UNKNOWN;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> history = new HashMap<>();
    private final Set<String> blacklist = new HashSet<>();
    private int nextMessageId = 1;
    private String currentUserId;
    private int videoLimitTime = 300;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(MessageContent.objectNameOf(type), type);
    }

    public static Class<? extends MessageContent> messageTypeOf(String objectName) {
        return TYPES.get(objectName);
    }

    // ---- connection: there is no token server, so a non-empty token is taken as the user id

    public void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) callback.onError(ErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        currentUserId = token;
        if (callback != null) callback.onSuccess(token);
    }

    public void logout() {
        currentUserId = null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public boolean isConnected() {
        return currentUserId != null;
    }

    // ---- store

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    /** Gives the message an id and stores it when its type is persisted; counts it when counted. */
    public synchronized Message saveMessage(Message message) {
        int flag = MessageContent.flagOf(message.getContent().getClass());
        if ((flag & MessageTag.ISPERSISTED) == 0) return message;
        message.setMessageId(nextMessageId++);
        String k = key(message.getConversationType(), message.getTargetId());
        List<Message> list = history.get(k);
        if (list == null) history.put(k, list = new ArrayList<>());
        list.add(message);
        Conversation c = conversations.get(k);
        if (c == null) conversations.put(k, c = new Conversation(message.getConversationType(), message.getTargetId()));
        c.setLatestMessage(message);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && (flag & 2) != 0
                && !message.getReceivedStatus().isRead()) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        return message;
    }

    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = history.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized Message getMessage(int messageId) {
        for (List<Message> list : history.values())
            for (Message m : list) if (m.getMessageId() == messageId) return m;
        return null;
    }

    /** Deletes the messages with these ids; false when none was found. */
    public synchronized boolean deleteMessages(int[] messageIds) {
        boolean found = false;
        for (Map.Entry<String, List<Message>> e : history.entrySet()) {
            boolean changed = false;
            for (Iterator<Message> it = e.getValue().iterator(); it.hasNext(); ) {
                Message m = it.next();
                for (int id : messageIds) {
                    if (m.getMessageId() == id) {
                        it.remove();
                        changed = true;
                    }
                }
            }
            if (changed) {
                found = true;
                refreshConversation(e.getKey());
            }
        }
        return found;
    }

    private void refreshConversation(String k) {
        Conversation c = conversations.get(k);
        if (c == null) return;
        List<Message> list = history.get(k);
        c.setLatestMessage(list == null || list.isEmpty() ? null : list.get(list.size() - 1));
        int unread = 0;
        if (list != null) for (Message m : list) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()
                    && (MessageContent.flagOf(m.getContent().getClass()) & 2) != 0) unread++;
        }
        c.setUnreadMessageCount(unread);
    }

    public synchronized List<Conversation> getConversations(Conversation.ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        for (Conversation c : conversations.values())
            if (wanted.isEmpty() || wanted.contains(c.getConversationType())) out.add(c.copy());
        return out;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = getConversations(types);
        if (callback != null) callback.onSuccess(list);
    }

    /** Removes the conversation from the list; its messages stay until cleaned. */
    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return conversations.remove(key(type, targetId)) != null;
    }

    /** Deletes the conversation's messages sent at or before recordTime (0: all of them). */
    public synchronized void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime) {
        String k = key(type, targetId);
        List<Message> list = history.get(k);
        if (list == null) return;
        for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
            Message m = it.next();
            if (recordTime <= 0 || m.getSentTime() <= recordTime) it.remove();
        }
        refreshConversation(k);
    }

    /** Removes the conversations of these types and their messages. */
    public synchronized void clearConversations(Conversation.ConversationType... types) {
        for (Conversation c : getConversations(types)) {
            String k = key(c.getConversationType(), c.getTargetId());
            conversations.remove(k);
            history.remove(k);
        }
    }

    /** Marks every message of the conversation read; false when there is no such conversation. */
    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        String k = key(type, targetId);
        List<Message> list = history.get(k);
        if (list != null) for (Message m : list) m.getReceivedStatus().setRead();
        Conversation c = conversations.get(k);
        if (c == null) return false;
        c.setUnreadMessageCount(0);
        return true;
    }

    public synchronized int getTotalUnreadCount(Conversation.ConversationType... types) {
        int n = 0;
        for (Conversation c : getConversations(types)) n += c.getUnreadMessageCount();
        return n;
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        callback.onSuccess(getTotalUnreadCount(new Conversation.ConversationType[0]));
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, ResultCallback<Boolean> callback) {
        Message m = getMessage(messageId);
        if (m != null) {
            m.setReceivedStatus(new Message.ReceivedStatus(status.getFlag()));
            synchronized (this) {
                refreshConversation(key(m.getConversationType(), m.getTargetId()));
            }
        }
        if (callback != null) {
            if (m != null) callback.onSuccess(true);
            else callback.onError(ErrorCode.PARAMETER_ERROR);
        }
    }

    /** The other side would see "typing"; nobody watches it on this device, so it is only logged. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
        Log.d("RongIMClient", "typing " + typingContentType + " to " + type + ":" + targetId);
    }

    /** Longest video, in seconds, that may be picked for sending. */
    public int getVideoLimitTime() {
        return videoLimitTime;
    }

    // ---- blacklist: a blocked user's messages are refused both ways

    public void addToBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            blacklist.add(userId);
        }
        if (callback != null) callback.onSuccess();
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        boolean removed;
        synchronized (this) {
            removed = blacklist.remove(userId);
        }
        if (callback != null) {
            if (removed) callback.onSuccess();
            else callback.onError(ErrorCode.PARAMETER_ERROR);
        }
    }

    public synchronized boolean isInBlacklist(String userId) {
        return blacklist.contains(userId);
    }
}

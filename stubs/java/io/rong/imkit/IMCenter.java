// Stand-in for RongCloud IM (io.rong.imkit): the kit's hub over the in-memory RongIMClient: send,
// insert, delete, clear and read, with the app's MessageInterceptor, the event listeners,
// notifications, and resend of sends that failed while not connected.
// deliverIncoming(...) is the other side: it sends a message to this device.
package io.rong.imkit;

import android.app.Application;
import android.content.Context;

import io.rong.imkit.feature.resend.ResendManager;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static ConversationClickListener conversationClickListener;

    private final RongIMClient client = RongIMClient.getInstance();
    private final List<MessageEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<Message> offlineMessages = new ArrayList<>();
    private Context context;
    private MessageInterceptor interceptor;
    private String foregroundConversation;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    /**
     * The appKey and enablePush are ignored here; the real kit uses the app key to set up its
     * connection to the server and enablePush to turn push on.
     */
    public static void init(Application application, String appKey, boolean enablePush) {
        INSTANCE.context = application.getApplicationContext();
        RongIMClient.registerMessageType(TextMessage.class);
        RongIMClient.registerMessageType(ImageMessage.class);
        RongIMClient.registerMessageType(SightMessage.class);
        RongIMClient.registerMessageType(HQVoiceMessage.class);
        RongNotificationManager.getInstance().init(application);
    }

    public Context getContext() {
        return context;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setMessageInterceptor(MessageInterceptor messageInterceptor) {
        interceptor = messageInterceptor;
    }

    public void addMessageEventListener(MessageEventListener listener) {
        eventListeners.add(listener);
    }

    public void removeMessageEventListener(MessageEventListener listener) {
        eventListeners.remove(listener);
    }

    /** The conversation on screen: its incoming messages are read at once and raise no notification. */
    public void setForegroundConversation(Conversation.ConversationType type, String targetId) {
        foregroundConversation = type == null ? null : type + ":" + targetId;
    }

    public void fireChanged(Conversation.ConversationType type, String targetId) {
        for (MessageEventListener l : eventListeners) l.onChanged(type, targetId);
    }

    // ---- connection

    /** Connects (see RongIMClient.connect), then hands over messages that arrived while offline and resends failed sends. */
    public void connect(String token, RongIMClient.ConnectCallback callback) {
        client.connect(token, callback);
        if (!client.isConnected()) return;
        List<Message> pending = new ArrayList<>(offlineMessages);
        offlineMessages.clear();
        for (int i = 0; i < pending.size(); i++) receive(pending.get(i), pending.size() - 1 - i, true);
        for (Message m : ResendManager.getInstance().takeAll()) {
            m.setSentStatus(Message.SentStatus.SENDING);
            finishSend(m, null);
        }
    }

    public void logout() {
        client.logout();
    }

    // ---- sending and inserting

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // The pushContent and pushData are ignored here; the real kit uses them for the push
        // notification an offline receiver gets. The callbacks also run inside this call, where
        // the real kit reports them once the server answers.
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) return;
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(client.getCurrentUserId());
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        client.saveMessage(message);
        if (callback != null) callback.onAttached(message);
        fireChanged(message.getConversationType(), message.getTargetId());
        finishSend(message, callback);
    }

    private void finishSend(Message message, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.ErrorCode error = null;
        if (!client.isConnected()) error = RongIMClient.ErrorCode.RC_NET_UNAVAILABLE;
        else if (client.isInBlacklist(message.getTargetId())) error = RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
        if (error != null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (error == RongIMClient.ErrorCode.RC_NET_UNAVAILABLE) ResendManager.getInstance().add(message);
            if (callback != null) callback.onError(message, error);
        } else {
            message.setSentStatus(Message.SentStatus.SENT);
            if (interceptor != null) interceptor.interceptOnSentMessage(message);
            if (callback != null) callback.onSuccess(message);
            for (MessageEventListener l : eventListeners) l.onSendMessage(message);
        }
        fireChanged(message.getConversationType(), message.getTargetId());
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        if (interceptor != null && interceptor.interceptOnInsertOutgoingMessage(type, targetId, sentStatus, content, sentTime)) return;
        Message m = Message.obtain(targetId, type, content);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSenderUserId(client.getCurrentUserId());
        m.setSentStatus(sentStatus);
        m.setSentTime(sentTime);
        client.saveMessage(m);
        if (callback != null) callback.onSuccess(m);
        fireChanged(type, targetId);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId, Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        if (interceptor != null && interceptor.interceptOnInsertIncomingMessage(type, targetId, senderId, receivedStatus, content, sentTime)) return;
        Message m = Message.obtain(targetId, type, content);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSenderUserId(senderId);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setReceivedStatus(receivedStatus);
        m.setSentTime(sentTime);
        m.setReceivedTime(System.currentTimeMillis());
        client.saveMessage(m);
        if (callback != null) callback.onSuccess(m);
        fireChanged(type, targetId);
    }

    // ---- receiving

    /**
     * The other side (senderId) sends content in a conversation with this device. The content
     * travels encoded and is decoded here as a receiver would; the sender's cached UserInfo is
     * attached when the content carries none. A blacklisted sender's message is dropped (null);
     * while not connected it waits until connect.
     */
    public Message deliverIncoming(Conversation.ConversationType type, String senderId, MessageContent content) {
        if (client.isInBlacklist(senderId)) return null;
        MessageContent received = MessageContent.decode(content.getClass(), content.encode());
        if (received.getUserInfo() == null) received.setUserInfo(RongUserInfoManager.getInstance().getUserInfo(senderId));
        Message m = Message.obtain(senderId, type, received);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSenderUserId(senderId);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setSentTime(System.currentTimeMillis());
        if (!client.isConnected()) {
            offlineMessages.add(m);
            return m;
        }
        receive(m, 0, false);
        return m;
    }

    private void receive(Message m, int left, boolean offline) {
        m.setReceivedTime(System.currentTimeMillis());
        boolean onScreen = (m.getConversationType() + ":" + m.getTargetId()).equals(foregroundConversation);
        if (onScreen) m.getReceivedStatus().setRead();
        client.saveMessage(m);
        // The hasPackage argument is always false here, while the real kit passes whether more
        // offline message packages are still to come from the server.
        if (interceptor != null && interceptor.interceptReceivedMessage(m, left, false, offline)) return;
        fireChanged(m.getConversationType(), m.getTargetId());
        if (!onScreen) RongNotificationManager.getInstance().onReceiveMessage(m);
    }

    // ---- deleting, clearing, reading

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        boolean found = client.deleteMessages(messageIds);
        if (callback != null) {
            if (found) callback.onSuccess(true);
            else callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
        }
        fireChanged(type, targetId);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean removed = client.removeConversation(type, targetId);
        if (callback != null) callback.onSuccess(removed);
        fireChanged(type, targetId);
    }

    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, boolean cleanRemoteMessages, RongIMClient.OperationCallback callback) {
        // The cleanRemoteMessages flag is ignored, so only local history is cleaned; the real kit
        // also clears the server's copy when it is true.
        client.cleanHistoryMessages(type, targetId, recordTime);
        if (callback != null) callback.onSuccess();
        fireChanged(type, targetId);
    }

    public void clearConversations(RongIMClient.ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        List<Conversation> cleared = client.getConversations(types);
        client.clearConversations(types);
        if (callback != null) callback.onSuccess(true);
        for (Conversation c : cleared) fireChanged(c.getConversationType(), c.getTargetId());
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean found = client.clearMessagesUnreadStatus(type, targetId);
        if (callback != null) callback.onSuccess(found);
        fireChanged(type, targetId);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        client.getConversationList(callback, types);
    }
}

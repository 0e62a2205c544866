/*
 * Hooks into the IM kit's message pipeline at two points. On send, it counts text and image
 * messages for users who are not VIP and still have free messages left. On receive, it silently
 * deletes TipsMessage items unless they carry video call status. Every hook returns false, letting
 * the message pass unchanged, except the tips deletion.
 */
package app.chat;

import com.hello.commonlib.bean.msg.TipsMessage;
import com.hello.commonlib.event.RefreshIntEvent;

import app.session.UserCache;

import io.rong.imkit.MessageInterceptor;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class ChatInterceptor implements MessageInterceptor {

    // 发送消息时的拦截：统计已发送的文字、图片消息数
    @Override
    public boolean interceptOnSendMessage(Message message) {
        if (message.getContent() instanceof TextMessage || message.getContent() instanceof ImageMessage) {

            // The stored count is incremented here but saved only when the user is not VIP and has
            // free messages left; for example, a stored 4 becomes 5 only in that case, and is
            // otherwise left as it was.
            int sentMsgCount = PrefsManager.getInstance().getInt("MSG_COUNT");
            sentMsgCount ++;
            UserCache cache = UserCache.getInstance();
            int remainCount = cache.getRemainingFreeMessages();
            if (!cache.isVip() && remainCount > 0) {
                PrefsManager.getInstance().putInt("MSG_COUNT", sentMsgCount);
                // The remaining count is read again from UserCache and sent on the RxBus inside a
                // RefreshIntEvent with code 1.
                RxBus.getInstance().post(new RefreshIntEvent(1, UserCache.getInstance().getRemainingFreeMessages()));
            }
        }
        // The send always goes ahead; this hook only counts.
        return false ;
    }

    @Override
    public boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline) {
        // 收到此类提示消息后立即删除该消息，不显示在聊天界面内
        if (message.getContent() instanceof TipsMessage && !((TipsMessage) message.getContent()).isSendVideoCallStatus()) {
            RongImManager.deleteMessage(message);
            // Returning true marks the message as handled, so it is not shown in the chat screen.
            return true ;
        }
        return false ;
    }

    @Override
    public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String targetId, Message.SentStatus sentStatus, MessageContent messageContent, long sentTime) {
        return false ;
    }

    @Override
    public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType, String targetId, String senderId, Message.ReceivedStatus receivedStatus, MessageContent messageContent, long receivedTime) {
        return false ;
    }

    @Override
    public boolean interceptOnSentMessage(Message message) {
        return false ;
    }
}

package app.chat;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import app.session.UserCache;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import pb.Usertype;

/**
 * The app's side of the IM: init and connect (the IM user id is the app user's id), the current
 * user's card, and the one-to-one messages the call and chat screens send, insert or delete.
 */
public class RongImManager {
    public static Context appContext;
    /** Object names of the messages the conversation list and notifications show. */
    public static final String[] messageTypes = {"RC:TxtMsg", "RC:ImgMsg", "RC:SightMsg", "RC:HQVCMsg", "RC:VoiceMsg", "RC:GiftMsg", "app:VideoCallStateMsg"};

    public static void init(Application application, Context context, String appKey) {
        appContext = context.getApplicationContext();
        IMCenter.init(application, appKey, false);
        IMCenter.getInstance().connect(UserCache.getInstance().getUserIdString(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Logger.debug("IM connected: " + userId);
                setCurrentUser(UserCache.getInstance().user);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.errorChunked("IM connect failed: " + errorCode);
            }
        });
    }

    public static void setCurrentUser(Usertype.User user) {
        if (user != null) {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(user.getId() + "", user.getNickname(), Uri.parse(user.getAvatar())));
        }
    }

    public static void refreshUserInfo(UserInfo userInfo) {
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /** Sends to the host; notify false sends it without a push text. */
    public static void sendMessage2(String targetId, MessageContent content, String pushContent, boolean notify) {
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
        IMCenter.getInstance().sendMessage(message, notify ? pushContent : null, null, null);
    }

    /** Stores a message locally only: as received from the host, or as sent by the user. */
    public static void insertMessage(String targetId, MessageContent content, boolean received) {
        if (received) {
            IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, new Message.ReceivedStatus(1), content, System.currentTimeMillis(), null);
        } else {
            saveMessage(targetId, content);
        }
    }

    public static void saveMessage(String targetId, MessageContent content) {
        IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, content, System.currentTimeMillis(), null);
    }

    public static void deleteMessage(Message message) {
        IMCenter.getInstance().deleteMessages(message.getConversationType(), message.getTargetId(), new int[]{message.getMessageId()}, null);
    }

    public static void logout2() {
        IMCenter.getInstance().logout();
    }
}

/*
 * Sets up the IM SDK for the app and wraps the calls the chat and call screens make. init stores
 * the application context and initialises the SDK. On the first call only, it registers the custom
 * message types, list and row providers and the two interceptors. It then connects with the
 * current user's id string, and a successful connect publishes the cached user as the current IM
 * user. The send, insert, save and delete helpers all work on private one-to-one conversations
 * keyed by the other side's id, and local inserts are stamped with the current time.
 */
package app.chat;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import app.session.UserCache;

import com.hello.commonlib.bean.msg.AIVoiceMessage;
import com.hello.commonlib.bean.msg.CallStatusMessage;
import com.hello.commonlib.bean.msg.GiftMessage;
import com.hello.commonlib.bean.msg.TipsMessage;
import com.hello.commonlib.bean.msg.VideoCallMessage;
import com.hello.commonlib.bean.msg.VideoMessage;
import com.hello.tinu.rongcloud.MyAdvertProvider;
import com.hello.tinu.rongcloud.MyConversationProvider;
import com.hello.tinu.rongcloud.MyDataProcessor;
import com.hello.tinu.rongcloud.provider.AIVoiceMessageItemProvider;
import com.hello.tinu.rongcloud.provider.GiftMessageItemProvider;
import com.hello.tinu.rongcloud.provider.MyImgMessageProvider;
import com.hello.tinu.rongcloud.provider.MyTextMessageItemProvider;
import com.hello.tinu.rongcloud.provider.MyVoiceMessageProvider;
import com.hello.tinu.rongcloud.provider.TipsMessageItemProvider;
import com.hello.tinu.rongcloud.provider.VideoMessageItemProvider;
import com.hello.tinu.utils.MyUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationConfig;
import io.rong.imkit.config.ConversationListConfig;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import pb.Usertype;

/**
 * The app's side of the IM: init and connect (the IM user id is the app user's id), the app's
 * message types, rows, list processor and interceptors (registered once), the current user's card, and the one-to-one messages the call and chat screens send, insert or delete.
 */
public class RongImManager {
    /**
     * Kept as the application context because register hands it to the long-lived list providers.
     */
    public static Context appContext;
    /** Object names of the messages the conversation list and notifications show. */
    public static final String[] messageTypes = {"RC:TxtMsg", "RC:ImgMsg", "RC:SightMsg", "RC:HQVCMsg", "RC:VoiceMsg", "RC:GiftMsg", "app:VideoCallStateMsg", "RC:TipsMsg", "RC:VideoMsg", "RC:VideoCallMsg"};
    /**
     * Guards register, so a second init does not register types, providers or interceptors again.
     */
    public static boolean registered;

    public static void init(Application application, Context context, String appKey) {
        // Must be set before register runs, since register passes appContext to the list
        // providers.
        appContext = context.getApplicationContext();
        IMCenter.init(application, appKey, false);
        if (!registered) {
            registered = true;
            register();
        }
        // Unlike register, this runs on every init; a failure is only logged and is not retried
        // here.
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

    private static void register() {
        // Registered before connecting, so that incoming messages of these types can be built as
        // these classes.
        for (Class<? extends MessageContent> type : new Class[]{TipsMessage.class, VideoMessage.class, VideoCallMessage.class, GiftMessage.class, AIVoiceMessage.class, CallStatusMessage.class}) {
            RongIMClient.registerMessageType(type);
        }
        ConversationListConfig listConfig = RongConfigCenter.conversationListConfig();
        listConfig.setDataProcessor(new MyDataProcessor());
        // Replaces the default conversation row with the app's own and adds the advert row type to
        // the list.
        listConfig.getProviderManager().replaceProvider(BaseConversationProvider.class, new MyConversationProvider(appContext, MyUtils.getInstance()));
        listConfig.getProviderManager().addProvider(new MyAdvertProvider(appContext));
        ConversationConfig config = RongConfigCenter.conversationConfig();
        // The built-in text, image and HQ voice rows are swapped for the app's own, and the add
        // calls give rows to the custom types registered above.
        config.replaceMessageProvider(TextMessageItemProvider.class, new MyTextMessageItemProvider());
        config.replaceMessageProvider(ImageMessageItemProvider.class, new MyImgMessageProvider());
        config.replaceMessageProvider(HQVoiceMessageItemProvider.class, new MyVoiceMessageProvider());
        config.addMessageProvider(new TipsMessageItemProvider());
        config.addMessageProvider(new VideoMessageItemProvider());
        config.addMessageProvider(new GiftMessageItemProvider());
        config.addMessageProvider(new AIVoiceMessageItemProvider());
        IMCenter.getInstance().setMessageInterceptor(new ChatInterceptor());
        RongConfigCenter.notificationConfig().setInterceptor(new NotificationInterceptor());
    }

    public static void setCurrentUser(Usertype.User user) {
        if (user != null) {
            // The numeric id becomes the IM user id as a decimal string; a null user is ignored
            // and the current card is left as it was.
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(user.getId() + "", user.getNickname(), Uri.parse(user.getAvatar())));
        }
    }

    public static void refreshUserInfo(UserInfo userInfo) {
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /** Sends to the host; notify false sends it without a push text. */
    public static void sendMessage(String targetId, MessageContent content, String pushContent, boolean notify) {
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
        // The message is always private to targetId; the two trailing nulls pass no push data and
        // no send callback.
        IMCenter.getInstance().sendMessage(message, notify ? pushContent : null, null, null);
    }

    /** Stores a message locally only: as received from the host, or as sent by the user. */
    public static void insertMessage(String targetId, MessageContent content, boolean received) {
        if (received) {
            // Sender and target are both targetId, so the message appears as coming from the other
            // side; nothing goes over the network.
            IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, new Message.ReceivedStatus(1), content, System.currentTimeMillis(), null);
        } else {
            saveMessage(targetId, content);
        }
    }

    public static void saveMessage(String targetId, MessageContent content) {
        // It is marked SENT and stamped now even though it never leaves the device, so it shows as
        // a delivered outgoing message.
        IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, content, System.currentTimeMillis(), null);
    }

    public static void deleteMessage(Message message) {
        // Deletes only this one message, by its id, within its own conversation type and target.
        IMCenter.getInstance().deleteMessages(message.getConversationType(), message.getTargetId(), new int[]{message.getMessageId()}, null);
    }

    public static void logout() {
        IMCenter.getInstance().logout();
    }
}

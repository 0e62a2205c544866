// Stand-in for RongCloud IM (io.rong.imkit): the kit's older facade; every call goes to IMCenter or
// the in-memory RongIMClient. Unread-count observers are told the new total after each change.
package io.rong.imkit;

import android.app.Application;

import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String appKey) {
        IMCenter.init(application, appKey, true);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        IMCenter.getInstance().connect(token, callback);
    }

    public void logout() {
        IMCenter.getInstance().logout();
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        IMCenter.getInstance().getConversationList(callback, types);
    }

    public void clearConversations(RongIMClient.ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        IMCenter.getInstance().clearConversations(callback, types);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        IMCenter.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setCurrentUserInfo(userInfo);
    }

    /** Tells observer the unread total of these types now and after every change. */
    public void addUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        observer.onCountChanged(RongIMClient.getInstance().getTotalUnreadCount(types));
        IMCenter.getInstance().addMessageEventListener(new MessageEventListener() {
            @Override
            public void onChanged(Conversation.ConversationType type, String targetId) {
                observer.onCountChanged(RongIMClient.getInstance().getTotalUnreadCount(types));
            }
        });
    }
}

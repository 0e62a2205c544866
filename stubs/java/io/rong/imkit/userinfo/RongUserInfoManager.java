// Stand-in for RongCloud IM (io.rong.imkit.userinfo): the cache of users' names and portraits
// that the app fills (refreshUserInfoCache); a refresh redraws that user's conversation.
package io.rong.imkit.userinfo;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();
    private UserInfo currentUserInfo;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized UserInfo getUserInfo(String userId) {
        // A user not in the cache gives null in this stub, while the kit's manager also asks the
        // app's user info provider for that user.
        return cache.get(userId);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (this) {
            cache.put(userInfo.getUserId(), userInfo);
        }
        IMCenter.getInstance().fireChanged(Conversation.ConversationType.PRIVATE, userInfo.getUserId());
    }

    public synchronized UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public synchronized void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null) cache.put(userInfo.getUserId(), userInfo);
    }
}

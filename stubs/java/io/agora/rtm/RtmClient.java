// Stand-in for Agora RTM's RtmClient: login state, peer messages and call invitations are held in
// memory in this process; the other side (the host) is played through the static host* methods
// here and in RtmCallManager. Callbacks are posted to the main looper in the order the SDK
// reports them. Connection states: 1 disconnected, 2 connecting, 3 connected.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {
    static RtmClient client;

    final Handler main = new Handler(Looper.getMainLooper());
    final RtmClientListener listener;
    final RtmCallManager callManager = new RtmCallManager(this);
    /** The logged-in user, or null. */
    String userId;
    final Map<String, List<String>> sentToPeer = new HashMap<>();

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static synchronized RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || TextUtils.isEmpty(appId) || listener == null) {
            throw new IllegalArgumentException("Need a context, an App ID and a listener");
        }
        client = new RtmClient(listener);
        return client;
    }

    /**
     * The token is never read here, so any value logs in; the real SDK sends it to the server,
     * which can refuse the login.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(userId)) {
            fail(callback, 3, "LOGIN_ERR_INVALID_ARGUMENT");
        } else if (this.userId != null) {
            fail(callback, 8, "LOGIN_ERR_ALREADY_LOGIN");
        } else {
            this.userId = userId;
            main.post(() -> listener.onConnectionStateChanged(2, 1));
            main.post(() -> listener.onConnectionStateChanged(3, 2));
            succeed(callback);
        }
    }

    public void logout(ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, 102, "LOGOUT_ERR_USER_NOT_LOGGED_IN");
            return;
        }
        userId = null;
        main.post(() -> listener.onConnectionStateChanged(1, 6));
        succeed(callback);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /**
     * The options are ignored and the text reaches no peer, only sentToPeer; the real SDK sends it
     * over the network and, with enableOfflineMessaging set, can keep it for a peer who is
     * offline.
     */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, 102, "PEER_MESSAGE_ERR_NOT_LOGGED_IN");
        } else if (TextUtils.isEmpty(peerId)) {
            fail(callback, 6, "PEER_MESSAGE_ERR_INVALID_USERID");
        } else {
            synchronized (RtmClient.class) {
                List<String> sent = sentToPeer.get(peerId);
                if (sent == null) sentToPeer.put(peerId, sent = new ArrayList<>());
                sent.add(message.getText());
            }
            succeed(callback);
        }
    }

    <T> void succeed(ResultCallback<T> callback) {
        if (callback != null) main.post(() -> callback.onSuccess(null));
    }

    <T> void fail(ResultCallback<T> callback, int code, String description) {
        if (callback != null) main.post(() -> callback.onFailure(new ErrorInfo(code, description)));
    }

    // ---- the host's side ----

    /** The texts this app has sent to peerId, oldest first. */
    public static synchronized List<String> messagesSentTo(String peerId) {
        List<String> sent = client == null ? null : client.sentToPeer.get(peerId);
        return sent == null ? new ArrayList<>() : new ArrayList<>(sent);
    }

    /** The network drops the logged-in app (state 4 RECONNECTING, reason 5 INTERRUPTED); it must log in again. */
    public static synchronized void connectionLost() {
        // Here the session ends for good and no later state follows, while the real SDK keeps
        // retrying by itself after it reports RECONNECTING.
        RtmClient c = client;
        if (c == null || c.userId == null) return;
        c.userId = null;
        c.main.post(() -> c.listener.onConnectionStateChanged(4, 5));
    }

    /** The user logged in now, or null. */
    public static synchronized String loggedIn() {
        return client == null ? null : client.userId;
    }
}

/*
 * Wraps one RTM client for call signalling and peer text messages. init creates the client and
 * registers a call listener, loginRtm logs in and records the uid, and reLogin reuses the cached
 * user's id and token to reconnect. Connection callbacks store the state in onlineState, which
 * isConnection, sendMessage and reLogin read to decide whether to act. Incoming invitations pass
 * do-not-disturb, block-list and busy-flag checks, store the caller's HostInfo, then open
 * CallActivity, while call outcomes are published as CallEvent codes on RxBus. The current
 * outgoing and incoming invitations are held in fields so cancel, accept and refuse can match them
 * by channel and user id.
 */
package com.hello.tinu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.bean.Broadcaster;
import com.hello.commonlib.bean.dao.HostInfo;
import com.hello.commonlib.event.CallEvent;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.activity.CallActivity;

import app.chat.LocalLogger;
import app.chat.Logger;
import app.chat.PrefsManager;
import app.chat.RongImManager;
import app.chat.RxBus;
import app.session.IntegerListToken;
import app.session.UserCache;

import app.common.CommonUtils;

import io.grpc.Status;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;

import pb.Usertype;

public class RtmUtils {

    /**
     * Stays null if createInstance throws in initRtm, so the methods that use it test for null
     * first.
     */
    public RtmClient mRtmClient;
    /**
     * Last invitation sent by inviteUser; cancelInvitation clears it after a matching cancel
     * request.
     */
    public LocalInvitation mLocalInvitation;
    /**
     * Last invitation received, stored before the filtering checks, so acceptCall and refuseCall
     * can still match it even when no call screen was opened.
     */
    public RemoteInvitation mRemoteInvitation;

    public Context context;
    public String appKey;
    /**
     * Starts at 0, which isConnection treats as not connected and reLogin does not treat as logged
     * out.
     */
    public int onlineState;//2:Connecting 3:Connected 4:Reconnecting 5:Logged out
    /**
     * Set by loginRtm; reLogin does nothing until it is non-empty, so loginRtm must run once
     * before automatic reconnects can happen.
     */
    public String uid;

    public static RtmUtils instance = null;

    /**
     * Created by loginRtm on the calling thread's looper and used to post delayed reLogin retries
     * after a failed login; onDestroy removes its pending posts.
     */
    public Handler handler;


    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static RtmUtils getInstance() {
        if (instance == null) instance = new RtmUtils();
        return instance;
    }

    /**
     * Must run before the other methods: initRtm creates the client, and initCallBack registers
     * the call listener only if that succeeded.
     */
    public void init(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        initRtm();
        initCallBack();
    }

    private void initRtm() {
        try {
            mRtmClient = RtmClient.createInstance(context, appKey, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    // Stored before the switch, so isConnection and reLogin see the latest state
                    // for every value, including values with no case below.
                    onlineState = state;
                    switch (state) {
                        case 2:
                            Logger.errorChunked("onConnectionStateChanged: 建立网络连接中");
                            break;
                        case 3:
                            Logger.errorChunked("onConnectionStateChanged: 网络已连接");
                            LocalLogger.getInstance().log(LocalLogger.LogBizType.agora, 0, "rtm连接成功", "");
                            break;
                        case 4:
                            Logger.errorChunked("onConnectionStateChanged: 重新建立网络连接中");
                            break;
                        case 5:
                            reLogin();
                            break;
                    }
                }

                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {

                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

                }

                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

                }

                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

                }

                @Override
                public void onTokenExpired() {
                    // On token expiry the user profile is fetched again, and its success path
                    // calls reLogin, which reads the refreshed token from UserCache.
                    LocalLogger.getInstance().log(LocalLogger.LogBizType.agora, 0, "rtm连接失败", "token失效");
                    getToken();
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the cached user that holds the RTM token reLogin reads; on error nothing is
     * retried.
     */
    private void getToken() {
        new GMode().getUserInfo().subscribe(new ApiObserver<Usertype.User>() {
            @Override
            public void onSuccess(Usertype.User user) {
                UserCache.getInstance().saveUser(user);
                // Skips the reconnect when init has not stored a context.
                if (context != null)
                    reLogin();
            }

            @Override
            public void onError(Status.Code error) {

            }
        });
    }


    private void initCallBack() {
        // Without a client there is nowhere to attach the listener, so incoming invitations are
        // never reported.
        if (mRtmClient == null)
            return;
        mRtmClient.getRtmCallManager().setEventListener(new RtmCallEventListener() {
            @Override
            public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
            }

            @Override
            public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
            }

            @Override
            public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {

            }

            @Override
            public void onLocalInvitationCanceled(LocalInvitation localInvitation) {

            }

            @Override
            public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
                // Published when the peer accepts an outgoing call; subscribers on RxBus react to
                // the event code.
                RxBus.getInstance().subject.onNext(new CallEvent(4368));
            }

            @Override
            public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
                // The same code is published for a refused outgoing call and for a cancelled
                // incoming call.
                RxBus.getInstance().subject.onNext(new CallEvent(4112));
            }

            @Override
            public void onRemoteInvitationReceived(final RemoteInvitation remoteInvitation) {
                LocalLogger.getInstance().log(LocalLogger.LogBizType.agora, 0, "收到呼叫邀请" + remoteInvitation.getCallerId(), "");
                mRemoteInvitation = remoteInvitation;
                //开启免打扰时不显示来电
                if (UserCache.getInstance().getDisturb() != null && UserCache.getInstance().getDisturb().isDisturb()) {
                    Logger.debug("onRemoteInvitationReceived: 开启了免打扰");
                    return;
                }

                UserCache userCache = UserCache.getInstance();
                String blockAnchors = PrefsManager.getInstance().getString("BLOCK_ANCHORS");
                // BLOCK_ANCHORS holds a JSON list of integer anchor ids; the caller id string is
                // parsed to an Integer for the lookup, so a non-numeric caller id throws here. A
                // null list skips the check.
                List list = userCache.gson.fromJson(blockAnchors, new IntegerListToken().getType());
                if (list != null && list.contains(Integer.valueOf(remoteInvitation.getCallerId()))) {
                    Logger.debug("onRemoteInvitationReceived: 来电主播被拉进了黑名单");
                    return;
                }
                // The busy checks run in order: calling, matching, then watching an ad. Any set
                // flag drops the invitation silently, though mRemoteInvitation stays set.
                if (BaseApplication.isCalling) {
                    Logger.debug("onRemoteInvitationReceived: 用户在充值或通话中 ");
                    return;
                }
                if (BaseApplication.isMatch) {
                    return;
                }
                if (BaseApplication.isLooking) {
                    Logger.debug("onRemoteInvitationReceived: 用户在观看广告 ");
                    return;
                }

                //内容为空 可能需要单独请求主播详情
                if (!TextUtils.isEmpty(remoteInvitation.getContent())) {
                    //推送中带有主播详情及rtc_token
                    if (remoteInvitation.getContent().contains("rtc_token")) {
                        // Content carrying rtc_token is parsed as a HostInfo. If the host is
                        // already stored, only its rtc_token is replaced and its other local
                        // fields are kept; otherwise the parsed record is stored whole.
                        HostInfo responseHostInfo = CommonUtils.parseJson(remoteInvitation.getContent(), HostInfo.class);
                        HostInfo hostInfo = CommonUtils.findHostInfo(responseHostInfo.uid);
                        if (hostInfo != null) {
                            hostInfo.rtc_token = responseHostInfo.rtc_token;
                            CommonUtils.boxStore.boxFor(HostInfo.class).put(hostInfo);
                        } else {
                            CommonUtils.boxStore.boxFor(HostInfo.class).put(responseHostInfo);
                        }
                        // The call screen opens only when the payload uid equals the RTM caller
                        // id; the host record is saved either way.
                        if (remoteInvitation.getCallerId().equals(responseHostInfo.uid)) {
                            jumpRemoteView(Integer.parseInt(remoteInvitation.getCallerId()), remoteInvitation.getChannelId());
                        } else {
                            Logger.errorChunked("onRemoteInvitationReceived: 来电用户信息ID有异常 收到用户hostId = " + responseHostInfo.uid + ",声网callerId = " + remoteInvitation.getCallerId());
                        }
                    } else {
                        //网络电话推送主播详情内容
                        Broadcaster broadcaster = CommonUtils.parseJson(remoteInvitation.getContent(), Broadcaster.class);
                        // Any other content is read as a Broadcaster and copied onto a stored or
                        // new HostInfo. rtc_token is reset to empty since this branch only runs
                        // when the content lacks rtc_token.
                        HostInfo hostInfo = CommonUtils.findHostInfo(broadcaster.getUid());
                        if (hostInfo == null) {
                            hostInfo = new HostInfo();
                        }
                        hostInfo.uid = broadcaster.getUid();
                        hostInfo.charge = broadcaster.getCharge();
                        hostInfo.auth = broadcaster.getAuth();
                        hostInfo.version = broadcaster.getVersion();
                        hostInfo.isValid = broadcaster.getIsValid();
                        hostInfo.nickname = broadcaster.getNickname();
                        hostInfo.portrait = broadcaster.getPortrait();
                        hostInfo.rtc_token = "";
                        CommonUtils.boxStore.boxFor(HostInfo.class).put(hostInfo);
                        // Here the anchor id comes from the payload uid rather than the caller id,
                        // and no match check is made.
                        jumpRemoteView(Integer.parseInt(hostInfo.uid), remoteInvitation.getChannelId());
                    }
                } else {
                    // Empty content: the anchor details are fetched over the network, and the call
                    // screen opens only after that request succeeds.
                    loadHostInfo(Integer.parseInt(remoteInvitation.getCallerId()), remoteInvitation.getChannelId());
                }
            }

            @Override
            public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
            }

            @Override
            public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {

            }

            @Override
            public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                // A caller cancelling before an answer publishes the same code as a refused
                // outgoing call.
                RxBus.getInstance().subject.onNext(new CallEvent(4112));
            }
        });
    }

    private void jumpRemoteView(int anchorId, String channelId) {
        // Starts CallActivity with the anchor id, a fixed call-type value and the RTM channel.
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("INTENT_ANCHOR_ID", anchorId);
        intent.putExtra("INTENT_CALL_TYPE", 1118482);
        intent.putExtra("INTENT_CHANNEL_ID", channelId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // context is the application's
        context.startActivity(intent);
    }

    private void loadHostInfo(int anchorId, final String channelId) {
        new GMode().getAnchorInfo(anchorId).subscribe(new ApiObserver<Usertype.AnchorInfo>() {
            @Override
            public void onSuccess(Usertype.AnchorInfo response) {
                // Builds a fresh record, so any stored fields for this host are overwritten; auth
                // and isValid are fixed at 0 and rtc_token is not set.
                HostInfo hostInfo = new HostInfo();
                hostInfo.uid = response.getId() + "";
                hostInfo.portrait = response.getAvatar();
                hostInfo.auth = 0;
                hostInfo.charge = response.getPrice();
                hostInfo.isValid = 0;
                hostInfo.version = response.getVersion();
                hostInfo.nickname = response.getNickname();
                CommonUtils.boxStore.boxFor(HostInfo.class).put(hostInfo);
                // channelId + "" turns a null channel into the text "null".
                jumpRemoteView(Integer.parseInt(hostInfo.uid), channelId + "");
                // Also refreshes the Rong IM user info so the IM layer has this anchor's current
                // name and avatar.
                UserInfo userInfo = new UserInfo(response.getId() + "", response.getNickname(), Uri.parse(response.getAvatar()));
                RongImManager.refreshUserInfo(userInfo);
            }

            @Override
            public void onError(Status.Code error) {

            }
        });
    }

    /**
     * 呼叫对方
     */
    public void inviteUser(String channelId, String uid, String content, ResultCallback<Void> callback) {
        if (mRtmClient == null)
            return;
        // Replaces any earlier outgoing invitation, so cancelInvitation can only target the most
        // recent one.
        mLocalInvitation = mRtmClient.getRtmCallManager().createLocalInvitation(uid);
        mLocalInvitation.setContent(content);
        mLocalInvitation.setChannelId(channelId);
        // The callback reports only whether the send request went through; the peer's answer
        // arrives in onLocalInvitationAccepted or onLocalInvitationRefused.
        mRtmClient.getRtmCallManager().sendLocalInvitation(mLocalInvitation, callback);
    }

    /**
     * 取消邀请
     */
    public void cancelInvitation(String callId, String userId, ResultCallback callback) {
        // With no outgoing invitation the callback fails at once with error code 100; a mismatch
        // of channel or callee returns without calling the callback at all.
        if (mLocalInvitation == null) {
            callback.onFailure(new ErrorInfo(100));
            return;
        }
        if (mLocalInvitation.getChannelId().equals(callId)
                && mLocalInvitation.getCalleeId().equals(userId)) {
            if (mRtmClient != null)
                mRtmClient.getRtmCallManager().cancelLocalInvitation(mLocalInvitation, callback);
            // Cleared even when there is no client, so a second cancel for the same call takes the
            // code-100 path.
            mLocalInvitation = null;
        }
    }

    /**
     * 接受电话
     */
    public void acceptCall(String callId, String userId) {
        if (mRemoteInvitation == null)
            return;
        // Both channel and caller must match, so an accept meant for an earlier call is ignored.
        if (mRemoteInvitation.getChannelId().equals(callId)
                && mRemoteInvitation.getCallerId().equals(userId)) {
            if (mRtmClient == null)
                return;
            // No result callback is passed, and unlike refuseCall the stored invitation is kept.
            mRtmClient.getRtmCallManager().acceptRemoteInvitation(mRemoteInvitation, null);
        }
    }

    /**
     * 拒绝电话
     */
    public void refuseCall(String callId, String userId) {
        if (mRemoteInvitation == null)
            return;
        if (mRemoteInvitation.getChannelId().equals(callId)
                && mRemoteInvitation.getCallerId().equals(userId)) {
            if (mRtmClient != null) {
                mRtmClient.getRtmCallManager().refuseRemoteInvitation(mRemoteInvitation, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Success and failure publish the same event, so subscribers see the
                        // refusal whatever the outcome.
                        RxBus.getInstance().subject.onNext(new CallEvent(4113));
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        RxBus.getInstance().subject.onNext(new CallEvent(4113));
                    }
                });
            }
            // Cleared right after the request is sent, before its callback runs.
            mRemoteInvitation = null;
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage(String peerId, String content, final String messageId) {
        // When not connected the message is dropped, not queued; reLogin is tried instead and the
        // caller gets no failure signal.
        if (mRtmClient == null || !isConnection()) {
            reLogin();
            return;
        }
        RtmMessage message = mRtmClient.createMessage();
        message.setText(content);
        SendMessageOptions options = new SendMessageOptions();
        // Offline and historical storage are off, so a peer that is not online does not receive
        // this message later.
        options.enableOfflineMessaging = false;
        options.enableHistoricalMessaging = false;
        mRtmClient.sendMessageToPeer(peerId, message, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // messageId is used only in these log lines.
                Logger.debug("消息发送成功 onMessageSendSuccess-->" + messageId);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger.debug(" 消息发送失败 onMessageSendError-->" + errorInfo.getErrorCode() + "|" + errorInfo.getErrorDescription() + " |messageId" + messageId);
            }
        });
    }

    /**
     * 连接是否正常
     */
    public boolean isConnection() {
        // Only state 3 counts; the connecting states 2 and 4 return false.
        return onlineState == 3;
    }

    /**
     * 重连
     */
    public void reLogin() {
        // Stops when logged out via state 5 or already connected; the second guard needs the uid
        // field from an earlier loginRtm.
        if (onlineState == 5 || isConnection())
            return;
        if (uid==null || uid.isEmpty())
            return;
        // This local uid shadows the field and is read from the cached user, as is the token
        // refreshed by getToken.
        String uid = UserCache.getInstance().getUser().getId()+"";
        String token = UserCache.getInstance().getUser().getAgoraRtmToken();
        LocalLogger.getInstance().log(LocalLogger.LogBizType.agora, 0, "rtm重新连接：token:" + token + "uid" + uid, "");
        loginRtm(uid, token, true);
    }

    public void loginRtm(String uid, String token, boolean isRelogin) {
        // The handler is bound to the thread of the first loginRtm call, and every retry then runs
        // on that thread.
        if (handler == null)
            handler = new Handler();
        // Stored before login so reLogin's guard passes even if this attempt fails.
        this.uid = uid;
        if (mRtmClient != null) {
            mRtmClient.login(token, uid, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger.errorChunked("rtm登录成功");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    // Failures retry after 3000 ms through reLogin, which stops once onlineState
                    // is 3 or 5. With a rejected token this repeats every 3 s until the state
                    // changes or onDestroy removes the posts.
                    if (handler != null)
                        handler.postDelayed(() -> {
                            reLogin();
                        }, 3000);
                }
            });
        }
    }

    /**
     * 登出
     */
    public void loginOut() {
        if (mRtmClient != null) {
            mRtmClient.logout(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Setting 5 here stops reLogin and the retry loop from logging back in; on
                    // failure the state is left as it was.
                    onlineState = 5;
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }
    }

    public void onDestroy() {
        // Only removes pending reLogin retries; the client and its login are not touched here.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Holds one Agora RtcEngine for the app and creates it lazily. initRtc must run first, since it
 * stores the context used for creation and the app id; when no id was given, ensureRtcEngine falls
 * back to the Agora app id in the cached user config. Engine events are forwarded to whatever
 * RtcEventHandler setHandlerCallBack set, and are written to the local log. joinChannel creates
 * the engine if needed before joining, and onDestroy destroys it so the next call builds a new
 * one.
 */
package com.hello.tinu.utils;

import android.content.Context;
import android.text.TextUtils;

import app.chat.LocalLogger;
import app.chat.Logger;
import app.chat.rtc.RtcEventHandler;
import app.session.UserCache;

import app.text.TextBuilders;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

public class RtcUtils {

    public static RtcUtils instance;
    public Context mContext;
    public String keyId;
    public RtcEngine mRtcEngine;
    public RtcEventHandler rtcCallBack;


    /**
     * Created on the first call.
     */
    public static RtcUtils getInstance() {
        if (instance == null) {
            instance = new RtcUtils();
        }
        return instance;
    }

    public void setHandlerCallBack(RtcEventHandler handlerCallBack) {
        this.rtcCallBack = handlerCallBack;
    }

    public RtcEngine getRtcEngine() {
        if (mRtcEngine == null) {
            ensureRtcEngine();
        }
        return mRtcEngine;
    }

    /**
     * An empty keyId argument keeps the id already stored, so a later call with an empty id does
     * not clear it.
     */
    public synchronized void initRtc(Context context, String keyId) {
        this.mContext = context;
        if (!keyId.isEmpty()) {
            this.keyId = keyId;
        }
        Logger.errorChunked("" + this.keyId);
        ensureRtcEngine();
    }

    private void ensureRtcEngine() {
        if (mRtcEngine == null) {
            String keyId = "";
            if (UserCache.getInstance().getConfig() != null) {
                keyId = UserCache.getInstance().getConfig().getAgoraAppId();
            }
            // The config id is used only when no id is stored, so an id given to initRtc wins over
            // the config.
            if (TextUtils.isEmpty(this.keyId)) {
                if (keyId.isEmpty()) {
                    Logger.errorChunked("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
                } else {
                    this.keyId = keyId;
                }
            }
            LocalLogger.getInstance().log(LocalLogger.LogBizType.agora, 0, TextBuilders.newBuilderOf("").append(this.keyId).toString(), "");
            // If create throws, the exception is logged and mRtcEngine stays null, so the next
            // ensureRtcEngine, getRtcEngine or joinChannel tries again.
            try {
                mRtcEngine = RtcEngine.create(mContext, this.keyId, new IRtcEngineEventHandler() {

                    @Override
                    public void onConnectionInterrupted() {
                        // The field is read when the event fires, so a handler set after the
                        // engine was created still receives the events.
                        if (rtcCallBack != null) {
                            rtcCallBack.onConnectionInterrupted();
                        }
                    }

                    @Override
                    public void onError(int err) {
                        super.onError(err);
                        // Every error code but one is written to the local log.
                        if (err != 18) {
                            LocalLogger.getInstance().log(LocalLogger.LogBizType.agora, 0, "", TextBuilders.concatInt("", err));
                        }
                    }

                    @Override
                    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                        super.onJoinChannelSuccess(channel, uid, elapsed);
                        LocalLogger.getInstance().log(LocalLogger.LogBizType.agora, 0, "onJoinChannelSuccess::channel" + channel + "uid" + uid, "");
                    }

                    @Override
                    public void onUserJoined(int uid, int elapsed) {
                        if (rtcCallBack != null) {
                            rtcCallBack.onUserJoined(uid, elapsed);
                        }
                        LocalLogger.getInstance().log(LocalLogger.LogBizType.agora, 0, TextBuilders.concatInt("onUserJoined:uid", uid), "");
                    }

                    @Override
                    public void onUserOffline(int uid, int reason) {
                        if (rtcCallBack != null) {
                            rtcCallBack.onUserOffline(uid, reason);
                        }
                    }
                });
                if (mRtcEngine != null) {
                    // Video is turned on once, right after creation.
                    mRtcEngine.enableVideo();
                    LocalLogger.getInstance().log(LocalLogger.LogBizType.agora, 0, "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LocalLogger.getInstance().log(LocalLogger.LogBizType.agora, 0, "", e.getMessage());
            }

        }
    }

    public void joinChannel(String channelName, int uid, String token) {
        ensureRtcEngine();
        if (mRtcEngine != null) {
            // Agora's argument order is token, channel name, optional info, then uid; nothing
            // happens when no engine could be created.
            mRtcEngine.joinChannel(token, channelName, "OpenVCall", uid);
        }
    }

    public void onDestroy() {
        // Clearing the field lets ensureRtcEngine build a fresh engine later; the stored context
        // and id are kept.
        RtcEngine.destroy();
        mRtcEngine = null;
    }

}

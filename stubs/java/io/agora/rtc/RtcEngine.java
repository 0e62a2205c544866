// Stand-in for Agora RTC's RtcEngine: channels are held in memory in this process, video views are
// plain SurfaceViews that show nothing, and the remote side (the host) is played through the
// static host* methods. Callbacks are posted to the main looper in the order the SDK reports them.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    /** Remote users in each channel, as the host side put them there. */
    private static final Map<String, Set<Integer>> channels = new HashMap<>();
    private static RtcEngine engine;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int localUid;
    private long joinedAt;
    public boolean videoEnabled, localAudioMuted;
    public CameraCapturerConfiguration.CAMERA_DIRECTION cameraDirection = CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new RuntimeException("Need a context and an App ID to create the engine");
        }
        if (engine == null) engine = new RtcEngine(handler);
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) engine.leaveChannel();
        engine = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (TextUtils.isEmpty(channelName)) return -2; // ERR_INVALID_ARGUMENT
        if (channel != null) return -17; // ERR_JOIN_CHANNEL_REJECTED: already in a channel
        channel = channelName;
        // A uid of 0 stays 0 and is reported with an elapsed time of 0; the SDK assigns a uid and
        // reports that in onJoinChannelSuccess.
        localUid = uid;
        joinedAt = SystemClock.elapsedRealtime();
        post(channelName, () -> handler.onJoinChannelSuccess(channelName, uid, 0));
        synchronized (RtcEngine.class) {
            Set<Integer> users = channels.get(channelName);
            if (users != null) for (int remote : users) post(channelName, () -> handler.onUserJoined(remote, 0));
        }
        return 0;
    }

    public int leaveChannel() {
        // No leave callback is reported here; callbacks already posted for the old channel are
        // dropped because post checks the channel when it runs.
        channel = null;
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        cameraDirection = config.cameraDirection;
        return 0;
    }

    public int switchCamera() {
        if (!videoEnabled) return -7; // ERR_NOT_INITIALIZED: no video module
        cameraDirection = cameraDirection == CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    /** The channel this engine is in, or null. */
    public String getChannel() {
        return channel;
    }

    /** Runs a callback later on the main looper if the engine is still in channel ch then. */
    private void post(String ch, Runnable callback) {
        main.post(() -> {
            if (ch.equals(channel)) callback.run();
        });
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    /** The engine made by create, or null after destroy. */
    public static synchronized RtcEngine current() {
        return engine;
    }

    // ---- the host's side ----

    /** The host joins channel: the app's engine, in that channel now or later, gets onUserJoined. */
    public static synchronized void hostJoins(String channelName, int uid) {
        Set<Integer> users = channels.get(channelName);
        if (users == null) channels.put(channelName, users = new LinkedHashSet<>());
        if (users.add(uid) && engine != null && channelName.equals(engine.channel)) {
            RtcEngine e = engine;
            e.post(channelName, () -> e.handler.onUserJoined(uid, e.elapsed()));
        }
    }

    /** The host leaves channel (reason 0 quit, 1 dropped): an engine in that channel gets onUserOffline. */
    public static synchronized void hostLeaves(String channelName, int uid, int reason) {
        Set<Integer> users = channels.get(channelName);
        if (users != null && users.remove(uid) && engine != null && channelName.equals(engine.channel)) {
            RtcEngine e = engine;
            e.post(channelName, () -> e.handler.onUserOffline(uid, reason));
        }
    }
}

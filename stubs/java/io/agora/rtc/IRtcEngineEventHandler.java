// Stand-in for Agora RTC's IRtcEngineEventHandler: the callbacks RtcEngine (stand-in) reports.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onConnectionInterrupted() {}
    public void onError(int err) {}
}

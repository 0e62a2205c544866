/*
 * Callback contract for RTC call events: a remote user joins, a remote user goes offline, or the
 * connection is interrupted.
 */
package app.chat.rtc;

public interface RtcEventHandler {
    void onUserJoined(final int uid, final int elapsed);
    void onUserOffline(final int uid, final int reason);
    void onConnectionInterrupted();
}

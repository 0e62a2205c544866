// Stand-in for Agora RTM's RemoteInvitation: a call invitation the host sends to this app.
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    private final String content;
    private final String channelId;
    /** 0 idle, 1 received, 2 accept sent, 3 refused, 4 canceled, 5 accepted, 6 failed. */
    int state = 1;

    RemoteInvitation(String callerId, String channelId, String content) {
        this.callerId = callerId;
        this.channelId = channelId;
        this.content = content;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getContent() {
        return content;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getState() {
        return state;
    }
}

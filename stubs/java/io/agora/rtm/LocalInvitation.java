// Stand-in for Agora RTM's LocalInvitation: a call invitation this app sends, held in memory.
package io.agora.rtm;

public class LocalInvitation {
    private final String calleeId;
    private String content = "";
    private String channelId = "";
    /** 0 idle, 1 sent to the peer, 2 received by the peer, 3 accepted, 4 refused, 5 canceled, 6 failed. */
    int state;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getState() {
        return state;
    }
}

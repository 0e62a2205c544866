// Stand-in for Agora RTM's RtmMediaOperationProgress (named in RtmClientListener only).
package io.agora.rtm;

public class RtmMediaOperationProgress {
    public long totalSize;
    public long currentSize;
}

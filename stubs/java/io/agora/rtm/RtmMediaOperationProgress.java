// Stand-in for Agora RTM's RtmMediaOperationProgress (named in RtmClientListener only).
package io.agora.rtm;

public class RtmMediaOperationProgress {
}

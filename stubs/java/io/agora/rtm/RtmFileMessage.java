// Stand-in for Agora RTM's RtmFileMessage (named in RtmClientListener only; never sent here).
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
}

// Stand-in for Agora RTM's RtmImageMessage (named in RtmClientListener only; never sent here).
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
}

/*
 * Carries one host's AnchorInfo, stored by reference exactly as the constructor receives it.
 */
package com.hello.commonlib.event;

import pb.Usertype;

/** A host's AI call pushed by the stream. */
public class AiCallEvent {
    public Usertype.AnchorInfo anchor;

    public AiCallEvent(Usertype.AnchorInfo anchor) {
        this.anchor = anchor;
    }
}

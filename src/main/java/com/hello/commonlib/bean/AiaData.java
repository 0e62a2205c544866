/*
 * Pairs a host's info with a video URL; both are stored as given, and the class has no behaviour.
 */
package com.hello.commonlib.bean;

import pb.Usertype;

/** A virtual video call: the host shown and the video that plays as the host's side. */
public class AiaData {
    public Usertype.AnchorInfo anchor;
    public String videoUrl;

    public AiaData(Usertype.AnchorInfo anchor, String videoUrl) {
        this.anchor = anchor;
        this.videoUrl = videoUrl;
    }
}

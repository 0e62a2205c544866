/*
 * Pairs an int host id with that host's OnlineStatus, both stored as given.
 */
package com.hello.commonlib.event;

import pb.Usertype;

/** A host's online status from the stream. */
public class StatusBodyEvent {
    public int id;
    public Usertype.OnlineStatus status;

    public StatusBodyEvent(int id, Usertype.OnlineStatus status) {
        this.id = id;
        this.status = status;
    }
}

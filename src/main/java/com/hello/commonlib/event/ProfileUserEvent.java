/*
 * Carries the changed User object by reference, as the constructor received it.
 */
package com.hello.commonlib.event;

import pb.Usertype;

/** The saved user changed (profile screens). */
public class ProfileUserEvent {
    public Usertype.User user;

    public ProfileUserEvent(Usertype.User user) {
        this.user = user;
    }
}

/*
 * Carries the new User object by reference, as the constructor received it.
 */
package com.hello.commonlib.event;

import pb.Usertype;

/** The saved user changed. */
public class UpdateUserEvent {
    public Usertype.User user;

    public UpdateUserEvent(Usertype.User user) {
        this.user = user;
    }
}

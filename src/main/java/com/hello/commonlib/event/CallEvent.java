/*
 * Holds one int status set at construction; getStatus returns it unchanged.
 */
package com.hello.commonlib.event;

/** Call signalling state (4112, 4113, 4368). */
public class CallEvent {
    public int status;

    public CallEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Holds the new connection state as an int type.
 */
package com.hello.commonlib.event;

/** IM connection state changed. */
public class RongCloudEvent {
    public int type;

    public RongCloudEvent(int type) {
        this.type = type;
    }
}

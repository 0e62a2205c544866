/*
 * Holds one int type set by the constructor, with no other data.
 */
package com.hello.commonlib.event;

/** Asks for the long link (stream) to be checked. */
public class LongLinkEvent {
    public int type;

    public LongLinkEvent(int type) {
        this.type = type;
    }
}

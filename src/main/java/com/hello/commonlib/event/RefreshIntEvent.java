/*
 * Pairs a counter kind, type, with its new value, num, both plain ints.
 */
package com.hello.commonlib.event;

/** A counter changed (type 1: free messages left). */
public class RefreshIntEvent {
    public int type;
    public int num;

    public RefreshIntEvent(int type, int num) {
        this.type = type;
        this.num = num;
    }
}

/*
 * Holds the new state as an int type set by the constructor.
 */
package com.hello.commonlib.event;

/** Login state changed (2: signed out). */
public class LoginEvent {
    public int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}

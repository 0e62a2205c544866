/*
 * The coin count is final, so a posted event cannot be altered.
 */
package com.hello.commonlib.event;

/** The stream reported a new-user reward of num coins. */
public class FirstRegisterEvent {
    public final int num;

    public FirstRegisterEvent(int num) {
        this.num = num;
    }
}

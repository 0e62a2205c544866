/*
 * Carries the message text as a single string, stored unchanged.
 */
package com.hello.commonlib.event;

/** A virtual robot message pushed by the stream. */
public class AiaListEvent {
    public String content;

    public AiaListEvent(String content) {
        this.content = content;
    }
}

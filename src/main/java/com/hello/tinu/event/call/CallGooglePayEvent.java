/*
 * Carries one isStart flag, fixed when the event is constructed.
 */
package com.hello.tinu.event.call;

public class CallGooglePayEvent {
    public boolean isStart;

    public CallGooglePayEvent(boolean isStart) {
        this.isStart = isStart;
    }
}

/*
 * Carries one isStart flag, fixed by the constructor, for event subscribers.
 */
package com.hello.tinu.event;

public class GooglePayEvent {
    public boolean isStart;

    public GooglePayEvent(boolean isStart) {
        this.isStart = isStart;
    }
}

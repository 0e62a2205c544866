/*
 * Holds a single isStart flag, given to the constructor and kept as is.
 */
package com.hello.tinu.event.main;

public class MainGooglePayEvent {
    public boolean isStart;

    public MainGooglePayEvent(boolean isStart) {
        this.isStart = isStart;
    }
}

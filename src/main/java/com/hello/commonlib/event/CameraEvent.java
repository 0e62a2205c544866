/*
 * Holds the new preview state as one boolean fixed at construction.
 */
package com.hello.commonlib.event;

/** The camera preview was opened or closed. */
public class CameraEvent {
    public boolean isOpen;

    public CameraEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}

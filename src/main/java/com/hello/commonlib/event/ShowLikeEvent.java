/*
 * Holds one boolean, show, fixed at construction, with no other data.
 */
package com.hello.commonlib.event;

/** Asks for the rate-the-app dialog. */
public class ShowLikeEvent {
    public boolean show;

    public ShowLikeEvent(boolean show) {
        this.show = show;
    }
}

// Stand-in for RongCloud IM (io.rong.imkit.event.uievent): an event for the message list page.
package io.rong.imkit.event.uievent;

public interface PageEvent {
}

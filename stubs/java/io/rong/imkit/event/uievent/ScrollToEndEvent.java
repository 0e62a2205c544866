// Stand-in for RongCloud IM (io.rong.imkit.event.uievent): scrolls the message list to its newest message.
package io.rong.imkit.event.uievent;

public class ScrollToEndEvent implements PageEvent {
}

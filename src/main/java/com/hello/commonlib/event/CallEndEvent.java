package com.hello.commonlib.event;

/** A call has ended. */
public class CallEndEvent {
}

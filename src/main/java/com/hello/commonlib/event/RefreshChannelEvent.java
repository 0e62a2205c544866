package com.hello.commonlib.event;

/** The install channel was reported. */
public class RefreshChannelEvent {
}

package com.hello.commonlib.event;

/** The config reply was refreshed. */
public class RefreshConfigEvent {
}

package com.hello.commonlib.event;

/** Asks the screens to reload their ads. */
public class AdvertRefreshEvent {
}

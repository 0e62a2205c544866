package com.hello.commonlib.event;

/** VIP state or balance should be re-read. */
public class RefreshVip {
}

package com.hello.commonlib.event;

/** Host lists should reload. */
public class RefreshAnchor {
}

package com.hello.commonlib.event;

/** The follow list should reload. */
public class RefreshFollow {
}

package com.hello.commonlib.event;

/** The stream reported a new-user reward. */
public class FirstRegisterEvent {
}

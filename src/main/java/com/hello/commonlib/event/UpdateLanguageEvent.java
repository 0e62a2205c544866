package com.hello.commonlib.event;

/** The app language changed. */
public class UpdateLanguageEvent {
}

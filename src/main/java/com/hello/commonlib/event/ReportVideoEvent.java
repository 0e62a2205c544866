package com.hello.commonlib.event;

/** A host was reported or blocked (video screens). */
public class ReportVideoEvent {
}

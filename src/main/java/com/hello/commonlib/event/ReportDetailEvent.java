/*
 * Carries the host's id as a string, set at construction.
 */
package com.hello.commonlib.event;

/** A host was reported or blocked (profile screen). */
public class ReportDetailEvent {
    public String id;

    public ReportDetailEvent(String id) {
        this.id = id;
    }
}

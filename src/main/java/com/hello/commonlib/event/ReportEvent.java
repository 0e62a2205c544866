/*
 * Holds the reported host's string id, stored as given.
 */
package com.hello.commonlib.event;

/** A host was reported or blocked (lists). */
public class ReportEvent {
    public String id;

    public ReportEvent(String id) {
        this.id = id;
    }
}

/*
 * Holds one string id, set by the constructor, with no other data.
 */
package com.hello.commonlib.event;

/** A host was reported or blocked (chat). */
public class ReportMsgEvent {
    public String id;

    public ReportMsgEvent(String id) {
        this.id = id;
    }
}

/*
 * Carries one AiaData, stored as given, with no checks or copying.
 */
package com.hello.commonlib.event;

import com.hello.commonlib.bean.AiaData;

/** A virtual video call pushed by the stream. */
public class AiAEvent {
    public AiaData data;

    public AiAEvent(AiaData data) {
        this.data = data;
    }
}

/*
 * Wraps a single RTMGiftMessage, which setMessage can replace after construction; nothing checks
 * it for null.
 */
package com.hello.commonlib.bean.msg;

public class RtmMessage {

    public RTMGiftMessage message;

    public RtmMessage(RTMGiftMessage message) {
        this.message = message;
    }

    public RTMGiftMessage getMessage() {
        return message;
    }

    public void setMessage(RTMGiftMessage message) {
        this.message = message;
    }
}

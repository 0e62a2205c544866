/*
 * Carries one error code string, the same shape as GooglePayErrorEvent.
 */
package com.hello.tinu.event.call;

/**
 * googlePay充值失败
 */
public class CallGooglePayErrorEvent {
    public String errorCode;

    public CallGooglePayErrorEvent(String errorCode) {
        this.errorCode = errorCode;
    }
}

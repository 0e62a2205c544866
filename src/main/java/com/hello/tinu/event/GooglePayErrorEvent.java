/*
 * Carries one error code string, set once when the event is built.
 */
package com.hello.tinu.event;

/**
 * googlePay充值失败
 */
public class GooglePayErrorEvent {
    public String errorCode;

    public GooglePayErrorEvent(String errorCode) {
        this.errorCode = errorCode;
    }
}

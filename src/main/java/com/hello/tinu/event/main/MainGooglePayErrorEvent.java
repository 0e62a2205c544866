/*
 * Carries one error code string, set when the event is built.
 */
package com.hello.tinu.event.main;

/**
 * googlePay充值失败
 */
public class MainGooglePayErrorEvent {
    public String errorCode;

    public MainGooglePayErrorEvent(String errorCode) {
        this.errorCode = errorCode;
    }
}

package com.hello.tinu.event.call;

/**
 * 支付成功
 */
public class CallChargeSuccessEvent {
}

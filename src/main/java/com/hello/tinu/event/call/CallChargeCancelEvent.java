package com.hello.tinu.event.call;

/**
 * 支付取消
 */
public class CallChargeCancelEvent {
}

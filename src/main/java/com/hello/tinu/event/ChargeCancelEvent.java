package com.hello.tinu.event;

/**
 * 支付取消
 */
public class ChargeCancelEvent {
}

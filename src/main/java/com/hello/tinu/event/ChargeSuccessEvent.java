package com.hello.tinu.event;

/**
 * 支付成功
 */
public class ChargeSuccessEvent {
}

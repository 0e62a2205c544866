package com.hello.tinu.event.main;

/**
 * 支付成功
 */
public class MainChargeSuccessEvent {
}

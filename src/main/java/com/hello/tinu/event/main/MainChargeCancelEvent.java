package com.hello.tinu.event.main;

/**
 * 支付取消
 */
public class MainChargeCancelEvent {
}

package com.hello.tinu.event;

/**
 * 关闭支付弹框
 */
public class ClosePayDialogEvent {
}

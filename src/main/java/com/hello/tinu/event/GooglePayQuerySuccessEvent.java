/*
 * Wraps a list of billing SkuDetails; the constructor keeps the given list itself, not a copy.
 */
package com.hello.tinu.event;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * googlePay 查询结果
 */
public class GooglePayQuerySuccessEvent {
    public List<SkuDetails> list;

    public GooglePayQuerySuccessEvent(List<SkuDetails> list) {
        this.list = list;
    }
}

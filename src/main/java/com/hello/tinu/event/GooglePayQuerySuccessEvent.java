package com.hello.tinu.event;

import e.b.a.a.q;

import java.util.List;

/**
 * googlePay 查询结果
 */
public class GooglePayQuerySuccessEvent {
    /**
     * Query result list, stored by reference rather than copied.
     */
    public List<q> list;

    public GooglePayQuerySuccessEvent(List<q> list) {
        this.list = list;
    }
}

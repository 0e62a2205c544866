/*
 * ObjectBox entity holding an orderId, ctTime, userId and success flag, keyed by the @Id field.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ThirdPayOrder {
    @Id()
    public long id;
    public long orderId;
    public long ctTime;
    public String userId;
    public boolean isSuccessful;
}

/*
 * ObjectBox entity for a purchase record: user id, purchase token, sku and creation time ctTime
 * under a long id, with a getter and setter for each field except id.
 */
package com.hello.commonlib.bean.dao;

import com.google.gson.annotations.Expose;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class GoogleOrderData {
    @Id
    public long id;
    @Expose
    public String userId; // 用户ID
    @Expose
    public String purchaseToken;
    @Expose
    public String sku; // 商品sku
    @Expose
    public long ctTime; // 创建时间

    public long getCtTime() {
        return ctTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getUserId() {
        return userId;
    }

    public void setCtTime(long ctTime) {
        this.ctTime = ctTime;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

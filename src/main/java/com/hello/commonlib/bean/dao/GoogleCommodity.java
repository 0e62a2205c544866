/*
 * ObjectBox entity storing userId, productId and price as strings under a long id.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class GoogleCommodity {
    @Id
    public long id;

    public String userId; // 用户ID

    public String productId;

    public String price; // 价格
}

/*
 * ObjectBox entity holding hostId, creation time ctTime and userId under a long id.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class OrderInfo {
    @Id
    public long id;
    public int hostId;
    public long ctTime; // 创建时间
    public String userId;

}

/*
 * Writes OrderInfo objects into an ObjectBox store. put passes userId, ctTime and hostId to the
 * base cursor's native collect call, keyed by property ids that the static block copies from
 * OrderInfo_. It then writes the returned id back into the object. The nested Factory lets the
 * store build one such cursor for a given transaction and store handle.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OrderInfoCursor extends Cursor<OrderInfo> {
    public static final OrderInfo_.OrderInfoIdGetter ID_GETTER = OrderInfo_.__ID_GETTER;
    public static final int __ID_hostId;
    public static final int __ID_ctTime;
    public static final int __ID_userId;

    public OrderInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrderInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OrderInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(OrderInfo entity) {
        String userId = entity.userId;
        int propertyId1 = userId != null ? __ID_userId : 0;
        // A null userId is passed with property id 0, the same id every unused slot gets, so no
        // string is written for it.
        long __assignedId = collect313311(this.cursor, entity.id, 3, propertyId1, userId, 0, null, 0, null, 0, null, __ID_ctTime, entity.ctTime, __ID_hostId, entity.hostId, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<OrderInfo> {
        @Override
        public Cursor<OrderInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OrderInfoCursor(tx, cursor, boxStore);
        }
    }

    static {
        // Runs once at class load; OrderInfo_ declares these property ids as 2, 3 and 4.
        __ID_hostId = OrderInfo_.hostId.id;
        __ID_ctTime = OrderInfo_.ctTime.id;
        __ID_userId = OrderInfo_.userId.id;
    }
}

/*
 * Writes ThirdPayOrder objects into an ObjectBox store. put passes userId, orderId, ctTime and the
 * success flag together with their property ids, which the static block copies from
 * ThirdPayOrder_. It then stores the returned id back into the object. Factory creates one cursor
 * for a given transaction and store handle.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ThirdPayOrderCursor extends Cursor<ThirdPayOrder> {
    public static final ThirdPayOrder_.ThirdPayOrderIdGetter ID_GETTER = ThirdPayOrder_.__ID_GETTER;
    public static final int __ID_orderId;
    public static final int __ID_ctTime;
    public static final int __ID_userId;
    public static final int __ID_isSuccessful;

    public ThirdPayOrderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThirdPayOrder_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ThirdPayOrder entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ThirdPayOrder entity) {
        String userId = entity.userId;
        // Property id 0 marks the string slot as unused, so a null userId is not written.
        int propertyId1 = userId != null ? __ID_userId : 0;
        // The boolean travels as a number: true becomes 1 and false becomes 0.
        long __assignedId = collect313311(this.cursor, entity.id, 3, propertyId1, userId, 0, null, 0, null, 0, null, __ID_orderId, entity.orderId, __ID_ctTime, entity.ctTime, __ID_isSuccessful, entity.isSuccessful ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<ThirdPayOrder> {
        @Override
        public Cursor<ThirdPayOrder> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ThirdPayOrderCursor(tx, cursor, boxStore);
        }
    }

    static {
        // orderId is declared with property id 6, so __ID_orderId is 6 even though orderId is the
        // second property.
        __ID_orderId = ThirdPayOrder_.orderId.id;
        __ID_ctTime = ThirdPayOrder_.ctTime.id;
        __ID_userId = ThirdPayOrder_.userId.id;
        __ID_isSuccessful = ThirdPayOrder_.isSuccessful.id;
    }
}

/*
 * Writes GoogleOrderData objects into the ObjectBox store. GoogleOrderData_'s factory creates it
 * from a transaction and cursor handle, getId reads the key through GoogleOrderData_'s id getter,
 * and put reads the fields through the entity's getters and sends them with their property ids in
 * one native call.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for entity "GoogleOrderData".
 *
 */
public final class GoogleOrderDataCursor extends Cursor<GoogleOrderData> {
    public final static GoogleOrderData_.GoogleOrderDataIdGetter ID_GETTER = GoogleOrderData_.__ID_GETTER;

    public final static int __ID_userId = GoogleOrderData_.userId.id;
    public final static int __ID_purchaseToken = GoogleOrderData_.purchaseToken.id;
    public final static int __ID_sku = GoogleOrderData_.sku.id;
    public final static int __ID_ctTime = GoogleOrderData_.ctTime.id;

    @Override
    public long getId(GoogleOrderData entity) {
        return ID_GETTER.getId(entity);
    }

    public GoogleOrderDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GoogleOrderData_.__INSTANCE, boxStore);
    }

    @SuppressWarnings("unchecked")
    @Override
    public long put(GoogleOrderData entity) {
        String userId = entity.getUserId();
        // A null string sends 0 instead of its property id, matching the 0s of the unused slots
        // below.
        int __id1 = userId != null ? __ID_userId : 0;
        String purchaseToken = entity.getPurchaseToken();
        int __id2 = purchaseToken != null ? __ID_purchaseToken : 0;
        String sku = entity.getSku();
        int __id3 = sku != null ? __ID_sku : 0;

        // ctTime goes in the first long slot after the byte-array pair with its id always set,
        // since a primitive long cannot be null; a ctTime of 0 is written as 0. The returned key
        // becomes entity.id, so a new object put with id 0 gets its assigned id.
        entity.id = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, userId, __id2, purchaseToken, __id3, sku, 0, null, __ID_ctTime, entity.getCtTime(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        return entity.id;
    }

    public static final class Factory implements CursorFactory<GoogleOrderData> {
        @Override
        public Cursor<GoogleOrderData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GoogleOrderDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}

/*
 * Writes GoogleCommodity objects into the ObjectBox store through a native cursor.
 * GoogleCommodity_'s factory creates it from a transaction and cursor handle, getId reads the key
 * through GoogleCommodity_'s id getter, and put sends the three string fields in one native call,
 * tagged with property ids copied from GoogleCommodity_ into static fields.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for entity "GoogleCommodity".
 *
 */
public final class GoogleCommodityCursor extends Cursor<GoogleCommodity> {
    public final static GoogleCommodity_.GoogleCommodityIdGetter ID_GETTER = GoogleCommodity_.__ID_GETTER;

    /**
     * These ids come from the Property fields in GoogleCommodity_, e.g. userId 2, productId 3,
     * price 4.
     */
    public final static int __ID_userId = GoogleCommodity_.userId.id;
    public final static int __ID_productId = GoogleCommodity_.productId.id;
    public final static int __ID_price = GoogleCommodity_.price.id;

    @Override
    public long getId(GoogleCommodity entity) {
        return ID_GETTER.getId(entity);
    }

    public GoogleCommodityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GoogleCommodity_.__INSTANCE, boxStore);
    }

    @SuppressWarnings("unchecked")
    @Override
    public long put(GoogleCommodity entity) {
        String userId = entity.userId;
        // A null string sends id 0 in place of its property id, e.g. price == null gives __id3 =
        // 0, the same 0 used for every unused slot in the call below.
        int __id1 = userId != null ? __ID_userId : 0;
        String productId = entity.productId;
        int __id2 = productId != null ? __ID_productId : 0;
        String price = entity.price;
        int __id3 = price != null ? __ID_price : 0;

        // Both flags together make this single call the whole put. After the three string pairs
        // come one byte-array pair and sixteen numeric values, all 0 or null since this entity has
        // only strings. The result is written back to entity.id, so an object put with id 0
        // carries its new id afterwards.
        entity.id = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, userId, __id2, productId, __id3, price, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        return entity.id;
    }

    public static final class Factory implements CursorFactory<GoogleCommodity> {
        @Override
        public Cursor<GoogleCommodity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GoogleCommodityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}

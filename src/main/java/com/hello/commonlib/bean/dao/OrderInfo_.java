/*
 * Describes the OrderInfo entity to ObjectBox: its name, entity id, Java class, cursor factory, id
 * getter and four properties. All of these are held in static fields and handed out by the
 * EntityInfo getters. OrderInfoCursor copies the property ids from this table, so changing an id
 * here changes the slot that put writes to.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class OrderInfo_ implements EntityInfo<OrderInfo> {
    public static final String __DB_NAME = "OrderInfo";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "OrderInfo";

    public static final Class<OrderInfo> __ENTITY_CLASS = OrderInfo.class;

    public static final CursorFactory<OrderInfo> __CURSOR_FACTORY = new OrderInfoCursor.Factory();

    public static final OrderInfoIdGetter __ID_GETTER = new OrderInfoIdGetter();

    /**
     * Must stay above the Property fields, which pass __INSTANCE to their constructors; declared
     * after them, they would receive null.
     */
    public static final OrderInfo_ __INSTANCE = new OrderInfo_();

    /**
     * Arguments are owner, ordinal, property id, Java type and name; the trailing true marks this
     * as the id property, stored under the name id.
     */
    public static final Property<OrderInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<OrderInfo> hostId = new Property<>(__INSTANCE, 1, 2, int.class, "hostId");

    public static final Property<OrderInfo> ctTime = new Property<>(__INSTANCE, 2, 3, long.class, "ctTime");

    public static final Property<OrderInfo> userId = new Property<>(__INSTANCE, 3, 4, String.class, "userId");

    /**
     * Listed in ordinal order 0 to 3, and declared after the four properties so that no slot is
     * null.
     */
    public static final Property<OrderInfo>[] __ALL_PROPERTIES = new Property[] {
            id,
            hostId,
            ctTime,
            userId
    };

    public static final Property<OrderInfo> __ID_PROPERTY = id;

    @Override
    public Property<OrderInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<OrderInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<OrderInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<OrderInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<OrderInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final class OrderInfoIdGetter implements IdGetter<OrderInfo> {
        @Override
        public long getId(OrderInfo object) {
            return object.id;
        }
    }
}

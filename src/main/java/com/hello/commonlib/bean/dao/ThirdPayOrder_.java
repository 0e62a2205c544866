/*
 * Describes ThirdPayOrder to ObjectBox as entity id 5 with five properties. It hands out the name,
 * class, cursor factory and id getter through the EntityInfo methods. All values live in static
 * fields initialised from top to bottom, and ThirdPayOrderCursor copies the property ids from here
 * when it loads.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ThirdPayOrder_ implements EntityInfo<ThirdPayOrder> {
    public static final String __DB_NAME = "ThirdPayOrder";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "ThirdPayOrder";

    public static final Class<ThirdPayOrder> __ENTITY_CLASS = ThirdPayOrder.class;

    public static final CursorFactory<ThirdPayOrder> __CURSOR_FACTORY = new ThirdPayOrderCursor.Factory();

    public static final ThirdPayOrderIdGetter __ID_GETTER = new ThirdPayOrderIdGetter();

    /**
     * Must be created before the Property fields below, which pass it to their constructors.
     */
    public static final ThirdPayOrder_ __INSTANCE = new ThirdPayOrder_();

    public static final Property<ThirdPayOrder> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The ordinal is the position, 1, while the property id is 6; the cursor keys the stored value
     * by the id, not the ordinal.
     */
    public static final Property<ThirdPayOrder> orderId = new Property<>(__INSTANCE, 1, 6, long.class, "orderId");

    public static final Property<ThirdPayOrder> ctTime = new Property<>(__INSTANCE, 2, 3, long.class, "ctTime");

    public static final Property<ThirdPayOrder> userId = new Property<>(__INSTANCE, 3, 4, String.class, "userId");

    public static final Property<ThirdPayOrder> isSuccessful = new Property<>(__INSTANCE, 4, 5, boolean.class, "isSuccessful");

    /**
     * Order follows the ordinals 0 to 4 rather than the property ids.
     */
    public static final Property<ThirdPayOrder>[] __ALL_PROPERTIES = new Property[] {
            id,
            orderId,
            ctTime,
            userId,
            isSuccessful
    };

    public static final Property<ThirdPayOrder> __ID_PROPERTY = id;

    @Override
    public Property<ThirdPayOrder>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ThirdPayOrder> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ThirdPayOrder> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ThirdPayOrder> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ThirdPayOrder> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id field directly, the same field into which the cursor's put writes the assigned
     * id.
     */
    public static final class ThirdPayOrderIdGetter implements IdGetter<ThirdPayOrder> {
        @Override
        public long getId(ThirdPayOrder object) {
            return object.id;
        }
    }
}

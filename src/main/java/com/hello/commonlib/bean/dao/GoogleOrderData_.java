/*
 * Gives ObjectBox the metadata for GoogleOrderData: class, store name, entity id 3, the id getter,
 * the cursor factory and five Property objects. MyObjectBox.builder registers the shared
 * __INSTANCE, each Property points back to it, and GoogleOrderDataCursor copies its per-property
 * ids from these fields; the getters only return static values.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GoogleOrderData".
 */
public final class GoogleOrderData_ implements EntityInfo<GoogleOrderData> {

    /**
     * Reads entity.id directly, as GoogleOrderData has no getter for id.
     */
    public static final GoogleOrderDataIdGetter __ID_GETTER = new GoogleOrderDataIdGetter();

    public static final class GoogleOrderDataIdGetter implements IdGetter<GoogleOrderData> {
        @Override
        public long getId(GoogleOrderData entity) {
            return entity.id;
        }
    }

    /**
     * Must stay declared above the Property fields, which take it while the class initialises top
     * to bottom.
     */
    public final static GoogleOrderData_ __INSTANCE = new GoogleOrderData_();

    public final static Class<GoogleOrderData> __ENTITY_CLASS = GoogleOrderData.class;

    public final static String __DB_NAME = "GoogleOrderData";

    public final static String __ENTITY_NAME = "GoogleOrderData";

    /**
     * GoogleOrderData is registered second in MyObjectBox but has entity id 3, while HostInfo has
     * 2; the number is fixed, not a position.
     */
    public final static int __ENTITY_ID = 3;

    public static final CursorFactory<GoogleOrderData> __CURSOR_FACTORY = new GoogleOrderDataCursor.Factory();

    /**
     * Property ids 1 to 5 here must match the id(...) calls for the same names in
     * buildEntityGoogleOrderData.
     */
    public final static Property<GoogleOrderData> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<GoogleOrderData> userId =
        new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<GoogleOrderData> purchaseToken =
        new Property<>(__INSTANCE, 2, 3, String.class, "purchaseToken");

    public final static Property<GoogleOrderData> sku =
        new Property<>(__INSTANCE, 3, 4, String.class, "sku");

    /**
     * long.class here matches the long field and PropertyType.Long in buildEntityGoogleOrderData.
     */
    public final static Property<GoogleOrderData> ctTime =
        new Property<>(__INSTANCE, 4, 5, long.class, "ctTime");

    /**
     * Entries follow each Property's first argument, 0 for id up to 4 for ctTime.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GoogleOrderData>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        purchaseToken,
        sku,
        ctTime
    };

    /**
     * The only Property built with true, matching the PropertyFlags.ID set on id in MyObjectBox.
     */
    public final static Property<GoogleOrderData> __ID_PROPERTY = id;

    @Override
    public Property<GoogleOrderData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<GoogleOrderData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<GoogleOrderData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
		return __ENTITY_ID;
    }

    @Override
    public IdGetter<GoogleOrderData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GoogleOrderData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

 }

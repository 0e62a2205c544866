/*
 * Supplies ObjectBox with GoogleCommodity's metadata: class, store name, entity id 1, the id
 * getter, the cursor factory and four Property objects. MyObjectBox.builder registers the shared
 * __INSTANCE, each Property refers back to it, and GoogleCommodityCursor reads its property ids
 * from these Property fields; every getter only returns a static field.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GoogleCommodity".
 */
public final class GoogleCommodity_ implements EntityInfo<GoogleCommodity> {

    /**
     * Reads entity.id as is; GoogleCommodityCursor.getId delegates to this instance.
     */
    public static final GoogleCommodityIdGetter __ID_GETTER = new GoogleCommodityIdGetter();

    public static final class GoogleCommodityIdGetter implements IdGetter<GoogleCommodity> {
        @Override
        public long getId(GoogleCommodity entity) {
            return entity.id;
        }
    }

    /**
     * Static fields initialise top to bottom, so __INSTANCE must stay declared above the Property
     * fields that take it.
     */
    public final static GoogleCommodity_ __INSTANCE = new GoogleCommodity_();

    public final static Class<GoogleCommodity> __ENTITY_CLASS = GoogleCommodity.class;

    /**
     * Both names equal the string given to modelBuilder.entity in
     * MyObjectBox.buildEntityGoogleCommodity.
     */
    public final static String __DB_NAME = "GoogleCommodity";

    public final static String __ENTITY_NAME = "GoogleCommodity";

    public final static int __ENTITY_ID = 1;

    public static final CursorFactory<GoogleCommodity> __CURSOR_FACTORY = new GoogleCommodityCursor.Factory();

    /**
     * The numbers 1 to 4 in these properties must match the ids passed to id(...) for the same
     * names in buildEntityGoogleCommodity. GoogleCommodityCursor takes its per-property ids from
     * these fields.
     */
    public final static Property<GoogleCommodity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<GoogleCommodity> userId =
        new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<GoogleCommodity> productId =
        new Property<>(__INSTANCE, 2, 3, String.class, "productId");

    public final static Property<GoogleCommodity> price =
        new Property<>(__INSTANCE, 3, 4, String.class, "price");

    /**
     * Each Property's first argument equals its index in this array, 0 for id through 3 for price,
     * so entries must stay in that order.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GoogleCommodity>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        productId,
        price
    };

    public final static Property<GoogleCommodity> __ID_PROPERTY = id;

    /**
     * Returns the static array itself, not a copy.
     */
    @Override
    public Property<GoogleCommodity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns the same object as the id field, the only Property built with true, matching
     * PropertyFlags.ID on id in MyObjectBox.
     */
    public Property<GoogleCommodity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<GoogleCommodity> getEntityClass() {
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
    public IdGetter<GoogleCommodity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GoogleCommodity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

 }

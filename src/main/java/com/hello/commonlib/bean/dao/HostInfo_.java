/*
 * Describes HostInfo to ObjectBox: class, store name, entity id 2, the id getter, the cursor
 * factory and nine Property objects. MyObjectBox.builder registers the shared __INSTANCE, each
 * Property refers back to it, and HostInfoCursor copies its per-property ids from these fields;
 * the getters only return static values.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HostInfo".
 */
public final class HostInfo_ implements EntityInfo<HostInfo> {

    public static final HostInfoIdGetter __ID_GETTER = new HostInfoIdGetter();

    /**
     * Reads the public id field; HostInfoCursor.getId goes through this instance.
     */
    public static final class HostInfoIdGetter implements IdGetter<HostInfo> {
        @Override
        public long getId(HostInfo entity) {
            return entity.id;
        }
    }

    /**
     * Static fields initialise top to bottom, so this must stay above the Property fields that
     * take it.
     */
    public final static HostInfo_ __INSTANCE = new HostInfo_();

    public final static Class<HostInfo> __ENTITY_CLASS = HostInfo.class;

    public final static String __DB_NAME = "HostInfo";

    public final static String __ENTITY_NAME = "HostInfo";

    /**
     * HostInfo is registered third in MyObjectBox but has entity id 2; the number is fixed, not a
     * position.
     */
    public final static int __ENTITY_ID = 2;

    public static final CursorFactory<HostInfo> __CURSOR_FACTORY = new HostInfoCursor.Factory();

    /**
     * The only Property built with true, matching PropertyFlags.ID on id in buildEntityHostInfo.
     */
    public final static Property<HostInfo> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property ids 2 to 9 follow the order in this file, not the field order in HostInfo, where
     * uid comes before isValid. They must match the id(...) calls in buildEntityHostInfo.
     */
    public final static Property<HostInfo> nickname =
        new Property<>(__INSTANCE, 1, 2, String.class, "nickname");

    /**
     * int.class for charge, isValid, auth and version matches the int fields and PropertyType.Int
     * in MyObjectBox.
     */
    public final static Property<HostInfo> charge =
        new Property<>(__INSTANCE, 2, 3, int.class, "charge");

    public final static Property<HostInfo> isValid =
        new Property<>(__INSTANCE, 3, 4, int.class, "isValid");

    public final static Property<HostInfo> uid =
        new Property<>(__INSTANCE, 4, 5, String.class, "uid");

    public final static Property<HostInfo> portrait =
        new Property<>(__INSTANCE, 5, 6, String.class, "portrait");

    public final static Property<HostInfo> auth =
        new Property<>(__INSTANCE, 6, 7, int.class, "auth");

    public final static Property<HostInfo> rtc_token =
        new Property<>(__INSTANCE, 7, 8, String.class, "rtc_token");

    public final static Property<HostInfo> version =
        new Property<>(__INSTANCE, 8, 9, int.class, "version");

    /**
     * Entries follow each Property's first argument, 0 for id up to 8 for version, so uid at index
     * 4 comes after isValid at 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HostInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        nickname,
        charge,
        isValid,
        uid,
        portrait,
        auth,
        rtc_token,
        version
    };

    public final static Property<HostInfo> __ID_PROPERTY = id;

    /**
     * Returns the static array itself, not a copy.
     */
    @Override
    public Property<HostInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<HostInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<HostInfo> getEntityClass() {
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
    public IdGetter<HostInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HostInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

 }

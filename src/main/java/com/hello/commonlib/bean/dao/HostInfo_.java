package com.hello.commonlib.bean.dao;

import f.b.d;
import f.b.g_2;
import f.b.k.a_2;
import f.b.k.b_2;

/**
 * Properties for entity "HostInfo".
 */
public final class HostInfo_ implements d<HostInfo> {

    public static final HostInfoIdGetter __ID_GETTER = new HostInfoIdGetter();

    public static final class HostInfoIdGetter implements b_2<HostInfo> {
        @Override
        public long getId(HostInfo entity) {
            return entity.id;
        }
    }

    public final static HostInfo_ __INSTANCE = new HostInfo_();

    public final static Class<HostInfo> __ENTITY_CLASS = HostInfo.class;

    public final static String __DB_NAME = "HostInfo";

    public final static String __ENTITY_NAME = "HostInfo";

    /**
     * Must match the entity id 2 in buildEntityHostInfo.
     */
    public final static int __ENTITY_ID = 2;

    public static final a_2<HostInfo> __CURSOR_FACTORY = new HostInfoCursor.Factory();

    public final static g_2<HostInfo> id =
        new g_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property ids 2 to 9 follow the order in this file, not the field order in HostInfo, where
     * uid comes before isValid. They must match the b(...) calls in buildEntityHostInfo.
     */
    public final static g_2<HostInfo> nickname =
        new g_2<>(__INSTANCE, 1, 2, String.class, "nickname");

    public final static g_2<HostInfo> charge =
        new g_2<>(__INSTANCE, 2, 3, int.class, "charge");

    public final static g_2<HostInfo> isValid =
        new g_2<>(__INSTANCE, 3, 4, int.class, "isValid");

    public final static g_2<HostInfo> uid =
        new g_2<>(__INSTANCE, 4, 5, String.class, "uid");

    public final static g_2<HostInfo> portrait =
        new g_2<>(__INSTANCE, 5, 6, String.class, "portrait");

    public final static g_2<HostInfo> auth =
        new g_2<>(__INSTANCE, 6, 7, int.class, "auth");

    public final static g_2<HostInfo> rtc_token =
        new g_2<>(__INSTANCE, 7, 8, String.class, "rtc_token");

    public final static g_2<HostInfo> version =
        new g_2<>(__INSTANCE, 8, 9, int.class, "version");

    /**
     * Same order as the declarations above, with id first; getAllProperties hands out this array
     * itself.
     */
    @SuppressWarnings("unchecked")
    public final static g_2<HostInfo>[] __ALL_PROPERTIES = new g_2[]{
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

    public final static g_2<HostInfo> __ID_PROPERTY = id;

    @Override
    public g_2<HostInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public g_2<HostInfo> getIdProperty() {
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
    public b_2<HostInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public a_2<HostInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

 }

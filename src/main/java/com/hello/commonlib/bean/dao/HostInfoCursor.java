/*
 * Writes HostInfo objects into the ObjectBox store through a native cursor created by HostInfo_'s
 * factory. put splits one entity into two native calls, the first carrying the four strings and
 * the second the four ints plus the key; the static ids it tags them with are copied from
 * HostInfo_'s Property fields.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for entity "HostInfo".
 *
 */
public final class HostInfoCursor extends Cursor<HostInfo> {
    public final static HostInfo_.HostInfoIdGetter ID_GETTER = HostInfo_.__ID_GETTER;

    /**
     * Declared in HostInfo_'s Property order, e.g. __ID_isValid is 4 and __ID_uid is 5.
     */
    public final static int __ID_nickname = HostInfo_.nickname.id;
    public final static int __ID_charge = HostInfo_.charge.id;
    public final static int __ID_isValid = HostInfo_.isValid.id;
    public final static int __ID_uid = HostInfo_.uid.id;
    public final static int __ID_portrait = HostInfo_.portrait.id;
    public final static int __ID_auth = HostInfo_.auth.id;
    public final static int __ID_rtc_token = HostInfo_.rtc_token.id;
    public final static int __ID_version = HostInfo_.version.id;

    @Override
    public long getId(HostInfo entity) {
        return ID_GETTER.getId(entity);
    }

    public HostInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HostInfo_.__INSTANCE, boxStore);
    }

    @SuppressWarnings("unchecked")
    @Override
    public long put(HostInfo entity) {
        String nickname = entity.nickname;
        // Each local's suffix is the field's first Property argument in HostInfo_, e.g. __id4 for
        // uid; a null string sends 0 instead of its id.
        int __id1 = nickname != null ? __ID_nickname : 0;
        String uid = entity.uid;
        int __id4 = uid != null ? __ID_uid : 0;
        String portrait = entity.portrait;
        int __id5 = portrait != null ? __ID_portrait : 0;
        String rtc_token = entity.rtc_token;
        int __id7 = rtc_token != null ? __ID_rtc_token : 0;

        // PUT_FLAG_FIRST opens the put, so this call must come before the completing one; it
        // passes 0 as the key because only the final call takes entity.id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, nickname, __id4, uid, __id5, portrait, __id7, rtc_token);

        // The ints are sent with their ids unconditionally, so a charge of 0 is stored as 0, not
        // skipped. PUT_FLAG_COMPLETE ends the put, and the returned key is written to entity.id,
        // so an object put with id 0 gets its assigned id.
        entity.id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE, __ID_charge, entity.charge, __ID_isValid, entity.isValid, __ID_auth, entity.auth, __ID_version, entity.version);

        return entity.id;
    }

    public static final class Factory implements CursorFactory<HostInfo> {
        @Override
        public Cursor<HostInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HostInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}

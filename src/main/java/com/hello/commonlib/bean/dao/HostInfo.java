/*
 * ObjectBox entity for a host profile: strings nickname, uid, portrait and rtc_token, and ints
 * charge, isValid, auth and version, under a long id.
 */
package com.hello.commonlib.bean.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class HostInfo {
    @Id
    public long  id;
    public String nickname;
    public int charge;
    public String uid;
    public int isValid;
    public String portrait;
    public int auth;
    public String rtc_token;
    public int version;
}

/*
 * The fields are public and have no setters, so whatever fills them writes the fields directly;
 * the getters return them unchanged.
 */
package com.hello.commonlib.bean;

/**
 * The host's details carried as JSON in an RTM call invitation: the same fields as HostInfo.
 */
public class Broadcaster {
    /**
     * Ids and texts are strings, while charge, auth, version and isValid are plain ints that
     * default to 0 when not set.
     */
    public String uid;
    public String nickname;
    public String portrait;
    public int charge;
    public int auth;
    public int version;
    public int isValid;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getCharge() {
        return charge;
    }

    public int getAuth() {
        return auth;
    }

    public int getVersion() {
        return version;
    }

    public int getIsValid() {
        return isValid;
    }
}

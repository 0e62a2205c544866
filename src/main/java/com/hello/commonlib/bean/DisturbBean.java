/*
 * Both values are set only by the constructor and read through getters, though the public fields
 * can still be written directly.
 */
package com.hello.commonlib.bean;

/** Do-not-disturb state saved as the DISTURB_INFO pref: when it was set (ms) and whether it is on. */
public class DisturbBean {
    public long ct;
    public boolean disturb;

    public DisturbBean(long ct, boolean disturb) {
        this.ct = ct;
        this.disturb = disturb;
    }

    public long getCt() {
        return ct;
    }

    public boolean isDisturb() {
        return disturb;
    }
}

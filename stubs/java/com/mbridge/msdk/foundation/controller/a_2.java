// Stand-in for Mintegral's internal SDK controller singleton (named only by TextBuilders): holds the
// app id, which nothing in this app sets.
package com.mbridge.msdk.foundation.controller;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    public String appId;

    public static a_2 e() {
        return INSTANCE;
    }

    /** The app id. */
    public String h() {
        return appId;
    }
}

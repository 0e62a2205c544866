// Stand-in for AnyThink's internal SDK-context singleton (named only by TextBuilders): holds the
// app id ATSDK.init was given.
package com.anythink.core.common.b;

public class l_2 {
    private static final l_2 INSTANCE = new l_2();
    private String appId;

    public static l_2 a() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** The app id. */
    public String n() {
        return appId;
    }
}

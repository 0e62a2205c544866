// Stand-in for AnyThink's internal per-app config object (named only by TextBuilders).
package com.anythink.core.c;

public class a_2 {
    public final String appId;

    public a_2(String appId) {
        this.appId = appId;
    }
}

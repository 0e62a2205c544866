// Stand-in for Mintegral's internal per-app setting object (named only by TextBuilders).
package com.mbridge.msdk.b;

public class a_2 {
    public final String appId;

    public a_2(String appId) {
        this.appId = appId;
    }
}

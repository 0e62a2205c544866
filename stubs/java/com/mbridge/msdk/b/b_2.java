// Stand-in for Mintegral's internal setting store (named only by TextBuilders): one setting per app id.
package com.mbridge.msdk.b;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final Map<String, a_2> settings = new HashMap<>();

    public synchronized a_2 b(String appId) {
        a_2 setting = settings.get(appId);
        if (setting == null && appId != null) settings.put(appId, setting = new a_2(appId));
        return setting;
    }
}

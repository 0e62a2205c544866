// Stand-in for AnyThink's internal config store (named only by TextBuilders): one config per app id.
package com.anythink.core.c;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final Map<String, a_2> configs = new HashMap<>();

    public synchronized a_2 b(String appId) {
        a_2 config = configs.get(appId);
        if (config == null && appId != null) configs.put(appId, config = new a_2(appId));
        return config;
    }
}

// Stand-in for RongCloud IM (io.rong.imkit.feature.destruct): burn-after-reading. No message here is
// marked for it (MessageContent.isDestruct is false), so there is no countdown to start or stop.
package io.rong.imkit.feature.destruct;

import io.rong.imlib.model.Message;

public class DestructManager {
    private static final DestructManager INSTANCE = new DestructManager();

    public static DestructManager getInstance() {
        return INSTANCE;
    }

    public void startDestruct(Message message) {
    }

    public void stopDestruct(Message message) {
    }
}

// Stand-in for RongCloud IM (io.rong.imkit.feature.resend): holds the sends that failed for want of
// a connection; IMCenter sends them again on connect.
package io.rong.imkit.feature.resend;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResendManager {
    private static final ResendManager INSTANCE = new ResendManager();
    private final Map<Integer, Message> queue = new LinkedHashMap<>();

    public static ResendManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean needResend(int messageId) {
        return queue.containsKey(messageId);
    }

    public synchronized void add(Message message) {
        queue.put(message.getMessageId(), message);
    }

    public synchronized List<Message> takeAll() {
        List<Message> all = new ArrayList<>(queue.values());
        queue.clear();
        return all;
    }
}

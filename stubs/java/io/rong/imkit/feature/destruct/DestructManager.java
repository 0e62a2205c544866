// Stand-in for RongCloud IM (io.rong.imkit.feature.destruct): burn-after-reading: a started
// countdown deletes the message after its content's destruct time; stop cancels it.
package io.rong.imkit.feature.destruct;

import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

public class DestructManager {
    private static final DestructManager INSTANCE = new DestructManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Runnable> countdowns = new HashMap<>();

    public static DestructManager getInstance() {
        return INSTANCE;
    }

    public void startDestruct(Message message) {
        if (message.getContent() == null || !message.getContent().isDestruct()) return;
        stopDestruct(message);
        Runnable burn = () -> {
            countdowns.remove(message.getMessageId());
            IMCenter.getInstance().deleteMessages(message.getConversationType(), message.getTargetId(), new int[]{message.getMessageId()}, null);
        };
        countdowns.put(message.getMessageId(), burn);
        handler.postDelayed(burn, message.getContent().getDestructTime() * 1000);
    }

    public void stopDestruct(Message message) {
        Runnable burn = countdowns.remove(message.getMessageId());
        if (burn != null) handler.removeCallbacks(burn);
    }
}

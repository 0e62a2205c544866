// Stand-in for RongCloud IM (io.rong.imkit.notification): the app's notification interceptor.
package io.rong.imkit.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imlib.model.Message;

public class NotificationConfig {
    public interface Interceptor {
        boolean isNotificationIntercepted(Message message);

        boolean isHighPriorityMessage(Message message);

        PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent);

        NotificationChannel onRegisterChannel(NotificationChannel defaultChannel);
    }

    private Interceptor interceptor;

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }
}

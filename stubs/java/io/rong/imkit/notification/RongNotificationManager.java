// Stand-in for RongCloud IM (io.rong.imkit.notification): posts a system notification for each
// message received outside its open conversation, unless the app's interceptor takes it; tapping
// it opens the conversation. Left out: sounds, vibration, grouping.
package io.rong.imkit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongNotificationManager {
    private static final RongNotificationManager INSTANCE = new RongNotificationManager();
    private static final String CHANNEL_ID = "rc_notification_id";
    private Context context;

    public static RongNotificationManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onReceiveMessage(Message message) {
        NotificationConfig.Interceptor interceptor = RongConfigCenter.notificationConfig().getInterceptor();
        if (context == null || (interceptor != null && interceptor.isNotificationIntercepted(message))) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel own = interceptor == null ? null : interceptor.onRegisterChannel(channel);
            if (own != null) channel = own;
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channel.getId());
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = RouteUtils.conversationIntent(context, message.getConversationType(), message.getTargetId());
        PendingIntent pending = PendingIntent.getActivity(context, message.getTargetId().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        PendingIntent own = interceptor == null ? null : interceptor.onPendingIntent(pending, intent);
        UserInfo sender = message.getContent().getUserInfo();
        if (sender == null) sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId())
                .setContentText(RongConfigCenter.conversationConfig().getMessageSummary(context, message.getContent()))
                .setContentIntent(own != null ? own : pending)
                .setAutoCancel(true);
        manager.notify(message.getTargetId().hashCode(), builder.build());
    }
}

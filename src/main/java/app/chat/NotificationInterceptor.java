/*
 * Replaces the kit's notifications for incoming messages with an in-app event.
 * isNotificationIntercepted returns true on every path, so the kit never shows its own
 * notification. Messages that pass the throttle, type and sender checks are turned into a
 * MessageShowEvent on the RxBus, carrying the sender's icon and name, a text preview, the received
 * time, the target and the conversation type. The remaining hooks return false or null.
 */
package app.chat;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import com.hello.commonlib.R;
import com.hello.commonlib.bean.msg.AIVoiceMessage;
import com.hello.commonlib.bean.msg.GiftMessage;
import com.hello.commonlib.bean.msg.TipsMessage;
import com.hello.commonlib.bean.msg.VideoMessage;
import com.hello.commonlib.event.MessageShowEvent;

import io.rong.imkit.notification.NotificationConfig;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.Arrays;

// 消息通知拦截
public class NotificationInterceptor implements NotificationConfig.Interceptor {

    @Override
    public boolean isNotificationIntercepted(Message message) {
        // When AppUtils.isIntervalElapsed(1000) reports false, the message is swallowed and no
        // event is posted.
        if (!AppUtils.isIntervalElapsed(1000)) {
            return true ;
        }

        // Only object names listed in RongImManager.messageTypes produce an event; messages of any
        // other type are swallowed.
        if (!Arrays.asList(RongImManager.messageTypes).contains(message.getObjectName())) {
            return true ;
        }

        MessageContent content = message.getContent() ;
        UserInfo userInfo = content.getUserInfo() ;

        // Without sender info there is no name or icon to show, so no event is posted.
        if (null == userInfo) {
            return true ;
        }
        Logger.errorChunked(message.toString());

        // The preview stays empty for any content class not matched below.
        String msgShowContent = "" ;
        if (content.getClass() == TipsMessage.class) {
            msgShowContent = RongImManager.appContext.getString(R.string.msg_typ_video);
        }
        // The tips check stands apart from this chain. A TipsMessage matches none of these
        // branches, so its video label is kept. The comparison is on the exact class, so
        // subclasses of these types fall through with an empty preview.
        if (content.getClass() == VideoMessage.class) {
            msgShowContent = RongImManager.appContext.getString(R.string.msg_typ_videos);
        } else if (content.getClass() == ImageMessage.class) {
            msgShowContent = RongImManager.appContext.getString(R.string.msg_typ_picture);
        } else if (content.getClass() == GiftMessage.class) {
            msgShowContent = RongImManager.appContext.getString(R.string.msg_typ_gift);
        } else if (content.getClass() == TextMessage.class) {
            // Text messages show their own body instead of a type label.
            msgShowContent = ((TextMessage) content).getContent();
        } else if (content.getClass() == AIVoiceMessage.class) {
            msgShowContent = RongImManager.appContext.getString(R.string.msg_typ_voice);
        }

        // A sender without a portrait URI gets an empty icon.
        String userIcon = userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString() ;
        String userName = userInfo.getName() ;
        RxBus.getInstance().post(new MessageShowEvent(userIcon, userName, msgShowContent, message.getReceivedTime(), message.getTargetId(), message.getConversationType())) ;
        return true ;
    }

    @Override
    public boolean isHighPriorityMessage(Message message) {
        return false;
    }

    @Override
    public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
        return null;
    }

    @Override
    public NotificationChannel onRegisterChannel(NotificationChannel notificationChannel) {
        return null;
    }
}

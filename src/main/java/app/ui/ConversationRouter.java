/*
 * Keeps the activity used both to open a conversation from a MessageShowEvent and, through
 * DismissAnimatorListener, to reach the window's root view.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.app.Activity;

import com.hello.commonlib.event.MessageShowEvent;

import io.rong.imkit.utils.RouteUtils;

public class ConversationRouter {
    public Activity activity ;

    public ConversationRouter(Activity activity) {
        this.activity = activity;
    }

    // size 为 0 时跳转会话界面，然后启动动画
    public void routeToConversation(MessageShowEvent event, AnimatorSet animatorSet, int size) {
        if (size == 0) {
            RouteUtils.routeToConversationActivity(activity, event.type, event.targetId) ;
        }
        animatorSet.start() ;
    }
}

// Stand-in for RongCloud IM (io.rong.imkit.utils): opens the conversation activity the app
// registered, with the extras "ConversationType" (type name) and "targetId".
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.model.Conversation;

import java.util.EnumMap;
import java.util.Map;

public class RouteUtils {
    public enum RongActivityType { ConversationActivity }

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    public static Intent conversationIntent(Context context, Conversation.ConversationType type, String targetId) {
        Class<? extends Activity> activity = ACTIVITIES.get(RongActivityType.ConversationActivity);
        if (activity == null) throw new IllegalStateException("no conversation activity registered");
        Intent intent = new Intent(context, activity);
        intent.putExtra("ConversationType", type.name());
        intent.putExtra("targetId", targetId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        context.startActivity(conversationIntent(context, type, targetId));
    }
}

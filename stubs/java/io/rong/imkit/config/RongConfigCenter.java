// Stand-in for RongCloud IM (io.rong.imkit.config): the kit's settings: conversation list,
// conversation (message providers), features (image engine) and notifications.
package io.rong.imkit.config;

public class RongConfigCenter {
    private static final ConversationListConfig CONVERSATION_LIST = new ConversationListConfig();
    private static final ConversationConfig CONVERSATION = new ConversationConfig();
    private static final FeatureConfig FEATURE = new FeatureConfig();
    private static final io.rong.imkit.notification.NotificationConfig NOTIFICATION = new io.rong.imkit.notification.NotificationConfig();

    public static ConversationListConfig conversationListConfig() {
        return CONVERSATION_LIST;
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION;
    }

    public static FeatureConfig featureConfig() {
        return FEATURE;
    }

    public static io.rong.imkit.notification.NotificationConfig notificationConfig() {
        return NOTIFICATION;
    }
}

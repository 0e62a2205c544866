/*
 * Handles the broadcast from the notification tap: it asks the package manager for the app's own
 * launcher intent and starts it, and does nothing if the package has none.
 */
package com.hello.tinu.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the heartbeat service's ongoing notification: a tap brings the app back to the front
 * through its launcher intent.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // NEW_TASK is needed because a receiver's context is not an activity.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        }
    }
}

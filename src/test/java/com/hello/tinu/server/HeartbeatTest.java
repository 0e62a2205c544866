/*
 * Drives the keep-alive service end to end under Robolectric: setting up MainActivity must start
 * HeartbeatService, which beats to the backend at once and then each period, shows a foreground
 * notification, logs RTM back in after a lost connection, and stops beating once destroyed. Each
 * check compares the backend's beat count for the user with the count taken before the service
 * ran.
 */
package com.hello.tinu.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.hello.commonlib.http.BackendTestBase;
import com.hello.tinu.MyApplication;
import com.hello.tinu.activity.MainActivity;
import com.hello.tinu.activity.SplashActivity;
import com.hello.tinu.utils.RtmUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import app.session.StreamManager;
import io.agora.rtm.RtmClient;
import pb.Usertype;

/** The keep-alive service Main starts, its notification, RTM re-login and stream heartbeat. */
public class HeartbeatTest extends BackendTestBase {

    @Test
    public void serviceKeepsRtmAndTheStreamAliveAndItsNotificationOpensTheApp() throws Exception {
        Usertype.User me = login("heartbeat@example.com");
        StreamManager.getInstance().reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> MyApplication.isInitConfig && RtmUtils.getInstance().isConnection());
        // Robolectric only records service starts and does not run them, so the intent
        // MainActivity sent is read back here and the service is run from it by hand below.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartbeatService.class.getName(), start.getComponent().getClassName());

        int beats = server.backend.heartbeats(me.getId());
        ServiceController<HeartbeatService> service = Robolectric.buildService(HeartbeatService.class, start).create().startCommand(0, 1);
        await(() -> server.backend.heartbeats(me.getId()) == beats + 1); // the first beat goes at once
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(notification);

        // the connection drops: the next period logs in again and beats again
        RtmClient.connectionLost();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(RtmClient.loggedIn());
        // Advances the main looper's clock by one 30-second period, so the relogin and the second
        // beat can run before the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> server.backend.heartbeats(me.getId()) == beats + 2 && RtmUtils.getInstance().isConnection());
        assertEquals("" + me.getId(), RtmClient.loggedIn());

        // a tap on the notification brings the app to the front
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // An activity started from a notification has no task of its own, which is why the test
        // checks for the NEW_TASK flag.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        service.destroy();
        // Sixty more seconds would cover two further periods, so a count still at beats + 2 shows
        // that destroy stopped the beats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(beats + 2, server.backend.heartbeats(me.getId()));
    }
}

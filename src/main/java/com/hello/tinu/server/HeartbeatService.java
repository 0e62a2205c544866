/*
 * Keeps a periodic heartbeat running while the service is alive. On Android 8.0 and above,
 * onCreate first promotes the service to the foreground with a notification whose tap is sent as a
 * broadcast to NotificationClickReceiver. It then posts HeartBeatRunnable on the main-thread
 * handler; each run reschedules itself after the current `time` seconds, re-logs in through
 * RtmUtils and sends a StreamManager heartbeat. onStartCommand can change the interval through the
 * "time" extra, and onDestroy removes the pending run so the loop ends.
 */
package com.hello.tinu.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.hello.commonlib.base.BaseApplication;
import com.hello.tinu.R;
import com.hello.tinu.utils.RtmUtils;

import app.session.StreamManager;

public class HeartbeatService extends Service {
    /**
     * Interval in seconds, read each time the runnable reschedules; defaults to 30.
     */
    public int time = 30;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notifyIntent = new Intent(getApplicationContext(), NotificationClickReceiver.class);
            // The current time in seconds serves as the request code, which varies from one
            // creation to the next; FLAG_UPDATE_CURRENT refreshes extras on a matching intent.
            int requestCode = (int) (System.currentTimeMillis() / 1000);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager myManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String myChannelId = "my_channel_01";
            CharSequence myChannelName = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                myManager.createNotificationChannel(new NotificationChannel(myChannelId, myChannelName, importance));
                builder = new NotificationCompat.Builder(this, myChannelId);
            } else {
                builder = new NotificationCompat.Builder(this);
            }

            Notification notification = builder
                    .setWhen(System.currentTimeMillis())
                    .setOnlyAlertOnce(true)
                    .setContentText(getString(R.string.is_running)).setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(pendingIntent).build();
            // Notification id 1 keeps the service in the foreground, as Android 8.0 and later
            // require for started background services.
            startForeground(1, notification);
        }
        // Removing first keeps a repeated onCreate from running two heartbeat chains side by side.
        myHandler.removeCallbacks(HeartBeatRunnable);
        myHandler.post(HeartBeatRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the pending post breaks the self-rescheduling chain; without it the runnable
        // would keep firing after the service is gone.
        myHandler.removeCallbacks(HeartBeatRunnable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, in which case the previous interval is kept.
        if (intent != null) {
            // A new value affects only the next reschedule: a run already queued with 30 seconds
            // still waits 30, after which the new interval applies.
            time = intent.getIntExtra("time", 30);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * Created during construction on the main thread, so posted runnables run on the main looper;
     * it handles no messages of its own.
     */
    public Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    public Runnable HeartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedule itself every `time` seconds
            myHandler.postDelayed(this, time * 1000);
            RtmUtils.getInstance().reLogin();
            Boolean onStart = BaseApplication.ONSTART;
            // A null ONSTART is sent as false.
            StreamManager.getInstance().sendHeartbeat(onStart != null ? onStart : false);
        }
    };
}

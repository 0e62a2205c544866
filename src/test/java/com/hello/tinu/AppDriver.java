/*
 * Drives the app from its launcher as a user would: launch opens SplashActivity, and follow keeps
 * the main looper turning, grants each new permission request and opens every explicit activity
 * the app starts. open builds each screen through its full set-up and records it, so current
 * always holds the last screen opened, which follow returns and screenshot draws, while reached
 * keeps every screen in order.
 */
package com.hello.tinu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.hello.tinu.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way its launcher does and follows the screens it opens, as a user who allows
 * the permissions asked for: each started activity is built and shown, and the main looper runs
 * (with the io threads' replies) between steps.
 */
public class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> reached = new ArrayList<>();
    public Activity current;
    /**
     * The shadow keeps returning the last request made, so remembering the one answered stops it
     * from being answered twice.
     */
    private ShadowActivity.PermissionsRequest answered;

    public Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        return open(launcher);
    }

    /**
     * Runs the app for up to millis, answering permission requests and opening each screen the
     * current one starts; returns the screen shown at the end.
     */
    public Activity follow(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                // A new int array is all zeros, which is PERMISSION_GRANTED, so every permission
                // reads as granted.
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only explicit intents become screens; an implicit one is taken off the queue and
            // dropped.
            if (next != null && next.getComponent() != null) {
                open(next);
                // A new screen gets at least another second to run: with 2000 ms asked for and a
                // screen opened at 1900 ms, the loop runs to about 2900 ms.
                end = Math.max(end, System.currentTimeMillis() + 1000);
            }
            pause();
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible before it is
            // returned.
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        reached.add(current);
        return current;
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(File file) throws IOException {
        View decor = current.getWindow().getDecorView();
        // The bitmap takes the decor view's current laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Each test drives SplashActivity's permission flow its own way: following the app from its
 * launcher with permissions granted, answering with denials by hand, or granting while the screen
 * is paused as the system dialog leaves it. The stored-token case logs in first so the splash
 * finds a token, then waits for the Home list to fill from the backend.
 */
package com.hello.tinu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.hello.commonlib.http.BackendTestBase;
import com.hello.commonlib.widget.recycle.PullRecycler;
import com.hello.tinu.activity.LoginActivity;
import com.hello.tinu.activity.MainActivity;
import com.hello.tinu.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/**
 * The launcher's SplashActivity asks for its permissions, then goes to Login without a stored
 * token and to Main, Home tab first with the backend's hosts, with one; a permanent denial opens
 * the app settings dialog.
 */
public class StartTest extends BackendTestBase {

    @Test
    public void freshStartReachesLogin() {
        AppDriver driver = new AppDriver();
        driver.launch();
        Activity shown = driver.follow(2000);
        assertEquals(SplashActivity.class, driver.reached.get(0).getClass());
        assertEquals(LoginActivity.class, shown.getClass());
    }

    @Test
    public void permanentDenialOpensTheSettingsDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // The settings dialog comes up through its own holder activity, so it shows as a started
        // activity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void grantedPermissionsOpenTheNextScreenOnce() {
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = screen.get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        // Clears anything started during set-up, so only starts caused by the result below are
        // counted.
        shadowOf(splash).clearNextStartedActivities();
        // the system dialog pauses the screen; its result comes just before the resume
        screen.pause();
        // A zero-filled array reports every permission as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        screen.resume();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Nothing else may be queued: the result and the resume together start one screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedTokenReachesMainWithHosts() {
        // The login stores a token before the launch, so the splash finds one.
        login("start@example.com");
        AppDriver driver = new AppDriver();
        driver.launch();
        MainActivity main = (MainActivity) driver.follow(3000);
        // Index 0 is the Home tab.
        assertEquals(0, main.getCurIndex());
        RecyclerView list = ((PullRecycler) main.findViewById(R.id.recycler)).recyclerView;
        // The list fills only after the backend's hosts arrive, hence the wait.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}

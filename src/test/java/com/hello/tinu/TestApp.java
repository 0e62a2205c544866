/*
 * Does MyApplication's start-up by hand instead of calling super: it points the process-wide
 * singletons at this application, clears those an earlier test left built so they are made again,
 * installs the in-memory box store and sets every start-up flag back to false. Static fields keep
 * their values from one test's application to the next, which is why each one is reset here.
 */
package com.hello.tinu;

import android.os.Handler;

import com.hello.tinu.activity.MainActivity;
import com.hello.tinu.activity.MyConversationActivity;
import com.hello.tinu.utils.RtmUtils;

import java.util.ArrayList;

import app.chat.AppUtils;
import app.chat.PrefsManager;
import app.chat.VideoPlayer;
import app.session.UserCache;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.utils.RouteUtils;

/**
 * MyApplication's and BaseApplication's set-up for tests, with the ObjectBox store kept in memory:
 * its native library is served for x86-64 only, and the tests run on Arm too. Each test is a new start of the
 * app, so the process-wide start-up flags begin unset.
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        instance = this;
        myInstance = this;
        observerIdsAll = new ArrayList<>();
        PrefsManager.appContext = this;
        // Drops the held preferences so none from an earlier application are reused.
        PrefsManager.prefs = null;
        handler = new Handler();
        AppUtils.getInstance().context = this;
        // A new UserCache is made before its context is set, so mUser below is read through a
        // cache bound to this application.
        UserCache.instance = null;
        UserCache.getInstance().context = this;
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, MyConversationActivity.class);
        RongExtensionManager.getInstance().setExtensionConfig(new io.rong.imkit.conversation.extension.DefaultExtensionConfig());
        mUser = UserCache.getInstance().getUser();
        // Every test gets a new in-memory store in place of the shared one.
        app.common.CommonUtils.boxStore = MemoryBoxStore.create();
        com.anythink.core.api.ATSDK.init(this, "", "");
        isInitConfig = false;
        isCalling = false;
        isMatch = false;
        isLooking = false;
        isMessageAdvertRefresh = false;
        MainActivity.started = false;
        RtmUtils.instance = null;
        VideoPlayer.instance = null;
        com.hello.tinu.utils.google.GoogleBillingHelper.googleBillingUtil = null;
        com.hello.tinu.utils.google.GoogleBillingUtil.getInstance().billingClient = null;
        // ButterKnife's click debouncer is process-wide: a test that ended right after a click left it shut
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so null is passed as the instance.
            enabled.setBoolean(null, true);
            // so are the billing stand-in's prices and purchases, which a test sets for itself
            for (String name : new String[]{"catalogue", "armed", "owned"}) {
                java.lang.reflect.Field field = com.android.billingclient.api.BillingClient.class.getDeclaredField(name);
                field.setAccessible(true);
                Object kept = field.get(null);
                if (kept instanceof java.util.Map) ((java.util.Map<?, ?>) kept).clear();
                else ((java.util.Collection<?>) kept).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Base for tests that drive the app's GPresenter and GMode against one backend shared by all
 * tests: connect points each test at it and gives it a fresh presenter whose replies land in a
 * Replies recorder. Requests finish off the main thread, so every helper that reads a result waits
 * in await, which keeps the main looper turning until a condition holds or 30 s pass. The server
 * is static and outlives each test, so backend state that one test changes is still there for the
 * next.
 */
package com.hello.commonlib.http;

import static org.junit.Assert.assertNotNull;


import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.tinu.TestApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.chat.AppUtils;
import app.chat.PrefsManager;
import app.chat.RxBus;
import app.session.UserCache;
import backend.BackendServer;
import backend.Seed;
import io.grpc.Status;
import io.reactivex.Observable;
import pb.Usertype;

/**
 * Runs the app's network layer against the stand-in backend, started once on 127.0.0.1 (any free
 * port) and named to the app by the backend system property.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public abstract class BackendTestBase {
    /**
     * Started by the first connect and reused by every later test in the same JVM.
     */
    public static BackendServer server;

    /** A screen's side of GPresenter: what reached onNetSuccess and onNetFailed. */
    public static class Replies implements HContract.View<Object> {
        public final List<Object> ok = new ArrayList<>();
        /**
         * Stays set once a failure arrives; each test instance gets a new Replies.
         */
        public Status.Code failed;

        @Override
        public void onNetSuccess(Object reply) {
            ok.add(reply);
        }

        @Override
        public void onNetFailed(Status.Code error) {
            failed = error;
        }

        /**
         * Returns the reply after those already recorded, waiting for it, or null when the request
         * failed; once failed is set, every later call returns null at once.
         */
        @SuppressWarnings("unchecked")
        public <T> T next() {
            int n = ok.size();
            await(() -> ok.size() > n || failed != null);
            return failed == null ? (T) ok.get(n) : null;
        }
    }

    public Replies replies = new Replies();
    public GPresenter presenter;

    @Before
    public void connect() throws Exception {
        // The class lock lets only one caller start the server.
        synchronized (BackendTestBase.class) {
            if (server == null) server = BackendServer.start(0);
        }
        System.setProperty(GrpcConstant.HOST_PROPERTY, server.target());
        // screens of earlier tests stay subscribed to the app-wide bus: start with a new one
        RxBus.instance = null;
        // Shuts down the earlier test's gRPC channel and drops the factory singleton, so this
        // test's requests do not go down a channel made for another target.
        if (ApiFactory.instance != null) ApiFactory.instance.channel.shutdownNow();
        ApiFactory.instance = null;
        presenter = new GPresenter();
        // Sends the presenter's onNetSuccess and onNetFailed calls to this test's recorder.
        presenter.setMV(new GMode(), replies);
    }

    /** Lets the io thread work and runs what it posts to the main thread, until done. */
    public static void await(BooleanSupplier done) {
        // The condition is checked about every 5 ms and gives up with an AssertionError after 30
        // s.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs what other threads posted to the main looper, so callbacks delivered there can
            // reach the condition.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The Play Console's part: Play's billing stand-in gets the products of the backend's Google pay
     * channel at the backend's prices.
     */
    public static void priceGoogleProducts() {
        for (Seed.Channel ch : server.backend.seed.payChannels) {
            if (!ch.payType.equals("Google")) continue;
            for (Seed.Commodity c : server.backend.seed.commodities) {
                // A commodity is priced once for each Google channel that lists it, as a
                // subscription or a one-time product; the title is the amount plus coins and the
                // price is c.price times 10,000, so amount 100 and price 499 give "100 coins" at
                // 4,990,000.
                if (ch.commodities.contains(c.id)) BillingClient.setSkuPrice(c.isSubscription ? BillingClient.SkuType.SUBS
                        : BillingClient.SkuType.INAPP, c.sku, c.amount + " coins", c.price * 10_000L, c.currency);
            }
        }
    }

    /** EmailDialog's SendEmailCode; the code the backend logged. */
    public String sendCode(String email) {
        // A one-element array lets the anonymous callback set the flag.
        boolean[] sent = {false};
        new GMode().sendEmailCode(email).subscribe(new ApiObserver<Usertype.Empty>() {
            @Override
            public void onSuccess(Usertype.Empty empty) {
                sent[0] = true;
            }

            @Override
            public void onError(Status.Code error) {
                throw new AssertionError(error);
            }
        });
        await(() -> sent[0]);
        // Reads the code from the backend's own record of what it mailed.
        return server.backend.mailedCode(email);
    }

    /** A tap as a user makes it: past the screens' own click debounce, then what it posts runs. */
    public static void click(View view) {
        // Zeroing the last check time lets the click pass the debounce however soon it follows the
        // previous one.
        AppUtils.lastCheckTime = 0;
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A request's reply; a failed request fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Observable<T> request) {
        Object[] reply = {null};
        // Reply and error share one slot; a request that completes without an item leaves it null
        // and times out in await.
        request.subscribe(r -> reply[0] = r, e -> reply[0] = e);
        await(() -> reply[0] != null);
        if (reply[0] instanceof Throwable) throw new AssertionError((Throwable) reply[0]);
        return (T) reply[0];
    }

    /** A view of the dialog the screen shows under that class, once shown. */
    public static View inDialog(FragmentActivity screen, Class<? extends BaseDialogFragment> type, int id) {
        View[] view = {null};
        await(() -> {
            ShadowLooper.idleMainLooper();
            // The last matching fragment wins, and its root view may not hold the id yet, so the
            // wait goes on until findViewById finds it.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) view[0] = ((BaseDialogFragment) f).rootView.findViewById(id);
            return view[0] != null;
        });
        return view[0];
    }

    /** The user as the backend holds it. */
    public Usertype.User backendUser() {
        presenter.getUserInfo();
        return replies.next();
    }

    /** SendEmailCode, then LoginActivity's login and what it stores on success. */
    public Usertype.User login(String email) {
        presenter.login(email, sendCode(email), "", "", Usertype.AuthType.AuthEmail);
        Usertype.User user = replies.next();
        // A refused login makes next() return null, and the message then names the recorded
        // status.
        assertNotNull("login refused: " + replies.failed, user);
        // Stores the token, area and user as a successful login does, for the requests and screens
        // that read them later.
        PrefsManager.getInstance().putString("TOKEN", user.getAccessToken());
        PrefsManager.getInstance().putInt("AREA_ID", user.getAreaId());
        UserCache.getInstance().saveUser(user);
        return user;
    }
}

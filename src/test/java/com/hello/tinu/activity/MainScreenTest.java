/*
 * Robolectric tests that drive MainActivity for a user signed in through the base class's login
 * and then check what its start-up and its handlers did. Each test builds a fresh activity through
 * signedInMain, which holds until config, IM and RTM all report ready, so no assertion races the
 * asynchronous start-up. Checks read the activity's public views and fields, the shadow
 * application's started services and the shadow activity's started intents. The ban and sign-out
 * paths both end with the activity finishing and an intent to LoginActivity.
 */
package com.hello.tinu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.hello.commonlib.event.LoginEvent;
import com.hello.commonlib.http.BackendTestBase;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.server.HeartbeatService;
import com.hello.tinu.utils.RtmUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.chat.PrefsManager;
import app.chat.RxBus;
import app.session.UserCache;
import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * The main screen of a signed-in user (the start-up and the screen itself): config, IM and RTM,
 * the tabs, the unread badge, and the way back to login after a sign-out.
 */
public class MainScreenTest extends BackendTestBase {

    private MainActivity signedInMain() {
        login("main@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three flags are set asynchronously. Returning before every one holds would let a
        // test see a half-started screen.
        await(() -> MyApplication.isInitConfig && RongIMClient.getInstance().isConnected() && RtmUtils.getInstance().isConnection());
        return main;
    }

    @Test
    public void startUpJoinsConfigImRtmAndHeartbeat() {
        signedInMain();
        assertNotNull(UserCache.getInstance().getConfig());
        // The pay channels arrive after the config, so they are awaited rather than asserted at
        // once.
        await(() -> UserCache.getInstance().payChannel != null && UserCache.getInstance().vipPayChannel != null);
        // getNextStartedService takes the earliest service started that has not yet been read, so
        // the heartbeat must be the first service the start-up launched.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartbeatService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void tabsSwitchPagesAndShowTheChosenOne() {
        MainActivity main = signedInMain();
        main.findViewById(R.id.tab_mine).performClick();
        // The Mine tab is page 3 of the pager. The pager, the activity's index and the tab views
        // must all agree.
        assertEquals(3, main.main_layout.getCurrentItem());
        assertEquals(3, main.getCurIndex());
        assertTrue(main.main_tabs[3].isSelected());
        // The tab that was selected before loses its selected state.
        assertFalse(main.main_tabs[0].isSelected());
    }

    @Test
    public void unreadBadgeFollowsTheImCount() {
        MainActivity main = signedInMain();
        // With nothing unread the badge is hidden, not shown empty.
        assertEquals(View.GONE, main.unReadLayout.getVisibility());
        IMCenter.getInstance().deliverIncoming(Conversation.ConversationType.PRIVATE, "2001", TextMessage.obtain("hi"));
        // The badge follows the IM unread count asynchronously, so the test waits for it before
        // reading the count.
        await(() -> main.unReadLayout.getVisibility() == View.VISIBLE);
        assertEquals("1", main.unreadView.getText().toString());
    }

    @Test
    public void bannedUserIsSentToTheBanNotice() {
        pb.Usertype.User user = login("banned-main@example.com");
        // The ban is placed before the activity is built, so the start-up is what meets it.
        server.backend.ban(user.getId(), 86400, "spam");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(main::isFinishing);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The extra tells LoginActivity why the user was sent back; a missing extra reads as false
        // and fails here.
        assertTrue(next.getBooleanExtra("INTENT_IS_BANNED", false));
    }

    @Test
    public void signOutClearsTheTokenAndReturnsToLogin() {
        MainActivity main = signedInMain();
        // Posting LoginEvent(2) on the bus's subject is what makes the screen sign out in this
        // test.
        RxBus.getInstance().subject.onNext(new LoginEvent(2));
        await(main::isFinishing);
        // The stored token is blanked rather than left behind, so a later start does not reuse it.
        assertEquals("", PrefsManager.getInstance().getString("TOKEN"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

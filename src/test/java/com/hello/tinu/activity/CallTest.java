/*
 * Drives video calls end to end against the backend used by BackendTestBase: outgoing calls tapped
 * from the first Home card, incoming calls started by a host's RTM invitation, then the in-call
 * controls, per-minute charging, gifts and gift-animation downloads. Each test signs in a new user
 * through signedIn, which opens Main and waits for RTM, config, pay channel and Home data before
 * any tap. The fields main, me, screen and hostCall carry the current test's state, and freeHosts
 * reads screen and hostCall afterwards to hang up whatever call is still open. Timers are run
 * through waitFor, which moves the main looper's clock at real-time pace.
 */
package com.hello.tinu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hello.commonlib.bean.dao.HostInfo;
import com.hello.commonlib.http.BackendTestBase;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.commonlib.bean.msg.GiftMessage;
import com.hello.commonlib.bean.msg.TipsMessage;
import com.hello.tinu.adapter.ChoseGiftAdapter;
import com.hello.tinu.dialog.ChargeDialog;
import com.hello.tinu.dialog.ModeDialog;
import com.hello.tinu.utils.AnimGiftUtil;
import com.hello.tinu.fragment.HomeFragment;
import com.hello.tinu.fragment.HomeListFragment;
import com.hello.tinu.utils.RtmUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.chat.DateTimeUtil;
import app.session.StreamManager;
import app.session.UserCache;
import app.chat.RxBus;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import pb.Usertype;
import pb.user.User;

/**
 * Calls to and from hosts, their controls and gifts, from the signed-in main screen, with the host's side played
 * through the RTM and RTC stand-ins (hostAccepts, hostRefuses, hostInvites, hostCancels, hostJoins) and the stand-in backend
 * (hostCalls, advanceClock).
 */
public class CallTest extends BackendTestBase {
    MainActivity main;
    Usertype.User me;
    ActivityController<CallActivity> screen;
    long hostCall;

    /** A call the test left open is hung up and its screen destroyed, so the host is free for the next. */
    @After
    public void freeHosts() {
        // Cleared before the screen is destroyed, since a push arriving during teardown would
        // otherwise reach a screen that no longer has a window.
        RxBus.instance = null; // no late push lays out a screen left open
        if (screen != null && !screen.get().isDestroyed()) {
            // A callId of 0 means the screen never got a call from the backend (as with too few
            // coins), so there is nothing to hang up.
            if (screen.get().callId != 0) get(new GMode().hangCall(screen.get().callId, 0, screen.get().anchorId, Usertype.HangType.HangByUser));
            screen.pause().stop().destroy();
        }
        // hostCall is set only by invite; hanging it up here frees the host for the next test even
        // if an assertion failed mid-call.
        if (hostCall != 0) get(new GMode().hangCall(hostCall, 0, 2002, Usertype.HangType.HangByUser));
        // Tests switch hosts to Busy on purpose, and both must start the next test Online or
        // Home's call tap gives up.
        server.backend.setHostStatus(2001, Usertype.OnlineStatus.Online);
        server.backend.setHostStatus(2002, Usertype.OnlineStatus.Online);
    }

    /** Runs the main looper on a clock that keeps pace with real time, as the call screen's timers do, until done. */
    static void waitFor(BooleanSupplier done) {
        // Held in an array so the lambda can update it; each check of await advances the looper by
        // the real time since the previous check, so a 1 s timer fires after about 1 s of waiting.
        long[] last = {System.currentTimeMillis()};
        await(() -> {
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last[0], TimeUnit.MILLISECONDS);
            last[0] = now;
            return done.getAsBoolean();
        });
    }

    /** Signs in (with 600 coins bought on the web, paid by the test, if coins) and opens Main with RTM logged in. */
    private void signedIn(String email, boolean coins) {
        // login comes from BackendTestBase and returns the signed-in user, whose id later checks
        // invitation content.
        me = login(email);
        StreamManager.getInstance().reset(); // the stream is this user's, not an earlier test's
        if (coins) {
            // Commodity 101 is ordered with web payment; the order's record id lets the backend
            // mark it paid, as a web checkout would.
            User.BuyCommodityReply order = get(new GMode().buyCommodity(101, "", Usertype.PayType.Web.getNumber(), "card", 0));
            server.backend.markPaid(order.getRecordId());
            // The cache is refreshed after payment so the app reads the new 600 balance instead of
            // the 0 it held at login.
            UserCache.getInstance().saveUser(get(new GMode().getUserInfo()));
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for Home's list to fill matters: tapCall(0) reads the first card, and an empty
        // list would give no view holder.
        waitFor(() -> MyApplication.isInitConfig && RtmUtils.getInstance().isConnection() && UserCache.getInstance().payChannel != null
                && home().mDataList.size() > 0);
    }

    private HomeListFragment home() {
        // Home is the first fragment of Main, and its first child fragment holds the host list.
        List<Fragment> list = ((HomeFragment) main.fragments.get(0)).getChildFragmentManager().getFragments();
        return (HomeListFragment) list.get(0);
    }

    private CallActivity callFromHome(int index) {
        return open(tapCall(index));
    }

    /** Taps the call button of the Home card at index: the screen it starts. */
    private Intent tapCall(int index) {
        HomeListFragment list = home();
        // Robolectric gives the list no size, so it is measured and laid out at 1080x4000 to bind
        // view holders for the visible cards.
        list.recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.recycler.layout(0, 0, 1080, 4000);
        // A header takes adapter position 0, so with one present card index 0 sits at position 1.
        int position = list.mAdapter.mHeaderView != null ? index + 1 : index;
        ((HomeListFragment.ViewHolder) list.recycler.recyclerView.findViewHolderForAdapterPosition(position)).iv_call.performClick();
        // The started intent is only recorded, not launched; open builds the screen from it,
        // letting a test change a host's status between tap and open.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private CallActivity open(Intent intent) {
        // Fails early if the tap showed a toast or started something else.
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept in screen so ended and freeHosts can destroy this screen later.
        screen = Robolectric.buildActivity(CallActivity.class, intent).setup();
        CallActivity call = screen.get();
        // The gift pager's adapter is set only once the screen's setup has run, so it marks the
        // screen as ready.
        waitFor(() -> call.vpGift.getAdapter() != null);
        return call;
    }

    /** Waits till the call screen finishes, and lets the system destroy it. */
    private void ended(CallActivity call) {
        waitFor(call::isFinishing);
        // Destroys through the controller in screen, so it must be the screen most recently
        // opened.
        screen.pause().stop().destroy();
    }

    /** The host accepts the ringing call and joins its channel; the app's UpdateCall charges the first minute. */
    private static void answered(CallActivity call, int host, int balance) {
        // The host can only accept once the app has sent its invitation, hence the wait.
        waitFor(() -> RtmCallManager.invitationSentTo(host + "") != null);
        RtmCallManager.hostAccepts(host + "", "");
        RtcEngine.hostJoins(call.callId + "", host);
        // balance is the coins left after the first minute, e.g. 600 - 60 = 540 for a host
        // charging 60 per minute.
        waitFor(() -> call.tv_balance.getText().toString().equals(balance + ""));
    }

    @Test
    public void callsAHostRefusedWhenBusyCancelledUnansweredThenAnswered() {
        signedIn("call@example.com", true);
        // Tapped while she is still Online so Home lets the call through; she turns Busy only
        // before the screen opens.
        Intent tapped = tapCall(0);
        server.backend.setHostStatus(2001, Usertype.OnlineStatus.Busy); // while the call screen opens
        CallActivity busy = open(tapped);
        ended(busy);
        assertEquals(busy.getString(R.string.home_call_busy), ShadowToast.getTextOfLatestToast());
        // A busy host gets no invitation at all.
        assertNull(RtmCallManager.invitationSentTo("2001"));
        // GetAnchorInfo's host is kept for the call
        assertEquals(60, app.common.CommonUtils.findHostInfo("2001").charge);

        // Home's list reflects the backend's status only after it refreshes, so the test waits for
        // the card to show Online.
        server.backend.setHostStatus(2001, Usertype.OnlineStatus.Online);
        waitFor(() -> home().mDataList.get(0).getStatus() == Usertype.OnlineStatus.Online);
        CallActivity unanswered = callFromHome(0);
        waitFor(() -> RtmCallManager.invitationSentTo("2001") != null);
        LocalInvitation invitation = RtmCallManager.invitationSentTo("2001");
        // The invitation's channel and the RTC channel both carry the backend's call id, so both
        // sides join the same channel.
        assertEquals(unanswered.callId + "", invitation.getChannelId());
        assertEquals(me.getId() + "", new Gson().fromJson(invitation.getContent(), HostInfo.class).uid);
        assertEquals(unanswered.callId + "", RtcEngine.current().getChannel());
        // The player is made only once dialling starts, so it is checked for null before its sound
        // pool.
        waitFor(() -> unanswered.player != null && shadowOf(unanswered.player.soundPool).wasResourcePlayed(com.hello.commonlib.R.raw.start_30));
        // Moving the dial counter near its limit makes the timer give up within seconds instead of
        // running the whole dial time.
        unanswered.callDialTime = 27; // the dial timer's last seconds
        ended(unanswered);
        assertEquals(5, invitation.getState()); // cancelled
        User.CallRecordListReply records = get(new GMode().getCallRecordList("", 20));
        assertEquals(1, records.getRecordsCount());
        // The unanswered call leaves a single record, of zero seconds, since it was never
        // connected.
        assertEquals(0, records.getRecords(0).getDuration());

        waitFor(() -> home().mDataList.get(0).getStatus() == Usertype.OnlineStatus.Online); // the call freed her
        // the host declines the call: the screen closes with her refusal
        CallActivity declined = callFromHome(0);
        waitFor(() -> RtmCallManager.invitationSentTo("2001") != null);
        assertTrue(RtmCallManager.hostRefuses("2001", ""));
        ended(declined);
        assertEquals(declined.getString(R.string.vidoe_call_refuse_toast), ShadowToast.getTextOfLatestToast());
        get(new GMode().hangCall(declined.callId, 0, 2001, Usertype.HangType.HangByAnchor)); // her side ends the call on the backend

        waitFor(() -> home().mDataList.get(0).getStatus() == Usertype.OnlineStatus.Online);
        CallActivity call = callFromHome(0);
        // 600 coins less her 60 for the first minute leave 540.
        answered(call, 2001, 540);
        assertTrue(call.isVideoConnected);
        // The remote video is attached to the large container; the placeholder layout is hidden
        // once video connects.
        assertSame(call.remoteVideoViewContainer, call.mRemoteVideo.view.getParent());
        assertEquals(View.GONE, call.rlRemoteContainer.getVisibility());
        assertEquals("Lina", call.tvHostName.getText().toString());
        // The call timer starts on connect, so one second later it ends in 00:01.
        waitFor(() -> call.tvTime.getText().toString().endsWith("00:01"));
    }

    @Test
    public void tooFewCoinsOfferCoinsInsteadOfCalling() {
        signedIn("call-coins@example.com", false);
        CallActivity call = callFromHome(0);
        waitFor(() -> {
            // The charge dialog is added as a fragment, so the screen's fragments are scanned for
            // it.
            for (Fragment f : call.getSupportFragmentManager().getFragments()) if (f instanceof ChargeDialog) return true;
            return false;
        });
        // The screen offers coins before asking the backend for a call, so no call id is assigned
        // and no invitation sent.
        assertEquals(0, call.callId);
        assertNull(RtmCallManager.invitationSentTo("2001"));
    }

    /** The host calls: the backend makes the call and the host's RTM invitation names it, with no host details. */
    private void invite(int host) {
        // The backend returns the new call's id; it is kept in hostCall so freeHosts can end it if
        // the test stops early.
        hostCall = server.backend.hostCalls(host, me.getId());
        RtmCallManager.hostInvites(host + "", hostCall + "", "");
        // Delivers the invitation to the app's RTM listener on the main thread.
        ShadowLooper.idleMainLooper();
    }

    /** The call screen an incoming invitation opens once the host's details are fetched. */
    private CallActivity ringing(int host) {
        invite(host);
        Intent[] started = {null};
        // The assignment inside the condition keeps the intent that ended the wait, since
        // getNextStartedActivity removes it from the queue.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The call type extra marks the screen as opened by an incoming call.
        assertEquals(1118482, started[0].getIntExtra("INTENT_CALL_TYPE", 0));
        return open(started[0]);
    }

    @Test
    public void declinesLetsRingOutAndAnswersAHostsCall() {
        signedIn("host-call@example.com", true);
        HostInfo earlier = new HostInfo(); // her details as an earlier call kept them
        earlier.uid = "2002";
        earlier.nickname = "May";
        earlier.portrait = "";
        earlier.charge = 70;
        // Saved to the app's object store before the call, so the fetched details can be seen to
        // win over it.
        app.common.CommonUtils.boxStore.boxFor(HostInfo.class).put(earlier);
        CallActivity declined = ringing(2002);
        // Shows "Maya" and 80 per minute from the fetched details, not the "May" and 70 stored
        // earlier.
        assertEquals("Maya", declined.tvRemoteUserName.getText().toString());
        assertEquals("80/" + declined.getString(R.string.min), declined.tvRemoteChargePrice.getText().toString());
        RemoteInvitation invitation = RtmUtils.getInstance().mRemoteInvitation;
        click(declined.findViewById(R.id.iv_remote_refuse_call));
        ended(declined);
        assertEquals(3, invitation.getState()); // refused

        CallActivity unanswered = ringing(2002);
        invitation = RtmUtils.getInstance().mRemoteInvitation;
        // Moving the clock 30 seconds runs out the incoming ring timer without anyone answering.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        ended(unanswered);
        // A call rung out leaves its invitation in the same state as a declined one.
        assertEquals(3, invitation.getState());
        waitFor(() -> get(new GMode().getCallRecordList("", 20)).getRecordsCount() == 2); // both calls hung up

        // the host cancels her call before it is answered: the screen closes
        CallActivity cancelled = ringing(2002);
        assertTrue(RtmCallManager.hostCancels("2002"));
        ended(cancelled);
        assertEquals(cancelled.getString(R.string.vidoe_call_cancel_tips), ShadowToast.getTextOfLatestToast());
        get(new GMode().hangCall(hostCall, 0, 2002, Usertype.HangType.HangByAnchor)); // her side ends the call on the backend

        CallActivity call = ringing(2002);
        invitation = RtmUtils.getInstance().mRemoteInvitation;
        click(call.ivRemoteAnswerCall);
        // Answering joins RTC only after the app handles the accept, so the channel is waited for.
        waitFor(() -> RtcEngine.current().getChannel() != null);
        assertEquals(call.channelId, RtcEngine.current().getChannel());
        assertEquals(5, invitation.getState()); // accepted
        RtcEngine.hostJoins(call.channelId, 2002);
        // 600 coins less her 80 for the first minute leave 520.
        waitFor(() -> call.tv_balance.getText().toString().equals("520"));
        assertTrue(call.isVideoConnected);
    }

    @Test
    public void noCallRingsFromABlockedHostOrWhileDoNotDisturbIsOn() {
        signedIn("host-call-blocked@example.com", true);
        // Blocking asks for confirmation first; the dialog's yes button completes it.
        com.hello.tinu.utils.ReportUtils.black(main, new GMode(), 2003);
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof com.hello.tinu.dialog.TipDialog) click(((com.hello.tinu.dialog.TipDialog) f).rootView.findViewById(R.id.tv_yes));
        waitFor(() -> UserCache.getInstance().getReportAnchors().contains("2003"));
        invite(2003);
        // A blocked call rings nothing, so there is no event to wait for; the test waits a fixed
        // second of real time instead.
        long blocked = System.currentTimeMillis() + 1000; // time enough to fetch the host had the call rung
        waitFor(() -> System.currentTimeMillis() > blocked);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        get(new GMode().hangCall(hostCall, 0, 2003, Usertype.HangType.HangByUser));
        server.backend.setHostStatus(2003, Usertype.OnlineStatus.Busy); // as the seed has her
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Turning do-not-disturb on also goes through a confirmation dialog, clicked below.
        click(setting.disturbSwitch);
        View yes = null;
        for (Fragment f : setting.getSupportFragmentManager().getFragments()) if (f instanceof ModeDialog) yes = ((ModeDialog) f).rootView.findViewById(R.id.tv_yes);
        click(yes);
        // The setting is saved only after the backend replies, so the cached disturb value is
        // polled.
        waitFor(() -> UserCache.getInstance().getDisturb() != null && UserCache.getInstance().getDisturb().isDisturb());
        invite(2002);
        long end = System.currentTimeMillis() + 1000; // time enough to fetch the host had the call rung
        waitFor(() -> System.currentTimeMillis() > end);
        // No call screen is started while do-not-disturb is on.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Signs in with coins, calls Lina from Home and has her answer. */
    private CallActivity connectedCall(String email) {
        signedIn(email, true);
        CallActivity call = callFromHome(0);
        answered(call, 2001, 540);
        return call;
    }

    /** The user's ledger entries of a kind, newest first. */
    private static List<Integer> ledger(Usertype.EntityType type) {
        // Amounts come in the order the first page of 20 transactions lists them; other kinds are
        // skipped.
        List<Integer> amounts = new java.util.ArrayList<>();
        for (Usertype.Transaction t : get(new GMode().getTransactionList("", 20)).getTransList()) if (t.getSourceType() == type) amounts.add(t.getAmount());
        return amounts;
    }

    @Test
    public void switchesCameraMutesEnlargesSwapsDragsAndHangsUp() {
        CallActivity call = connectedCall("call-controls@example.com");
        RtcEngine rtc = RtcEngine.current();
        click(call.fl_change_camera);
        // The front camera is the default, so one tap must leave the rear one active.
        assertEquals(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR, rtc.cameraDirection);
        click(call.fl_mute);
        assertTrue(rtc.localAudioMuted && call.ivMute.isSelected());
        click(call.remoteVideoViewContainer); // full screen: the controls go
        assertEquals(View.GONE, call.ivVideoChatHangUp.getVisibility());
        click(call.remoteVideoViewContainer);
        assertEquals(View.VISIBLE, call.ivVideoChatHangUp.getVisibility());
        View remote = call.mRemoteVideo.view;
        // Tapping the small local view swaps the two videos, moving the host's view into the small
        // container.
        click(call.localVideoViewContainer); // swap: the host goes small
        assertSame(call.localVideoViewContainer, remote.getParent());
        // a drag moves the small view and swaps nothing
        long t = android.os.SystemClock.uptimeMillis();
        // All three events share one time, so the view's touch handling sees a drag of 290 pixels
        // down rather than a tap.
        call.localVideoViewContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        call.localVideoViewContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 300, 0));
        call.localVideoViewContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 300, 0));
        ShadowLooper.idleMainLooper();
        // The drag moved the view and was not taken as a click, so the views stay swapped as
        // before.
        assertTrue(call.localVideoViewContainer.getTranslationY() != 0);
        assertSame(call.localVideoViewContainer, remote.getParent());

        // Moves the backend's clock past one minute, so a second minute is charged.
        server.backend.advanceClock(65);
        click(call.ivVideoChatHangUp);
        ended(call);
        Intent end = shadowOf(call).getNextStartedActivity();
        assertEquals(CallEndActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(end.getIntExtra("INTENT_TIME_COUNT", 0) >= 65);
        // Two minutes at 60 coins each make 120.
        assertEquals(120, end.getIntExtra("INTENT_PAY_COUNT", 0));
        List<Message> chat = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "2001");
        // The chat gets a tips message whose text ends with the call's length, formatted as
        // minutes and seconds.
        assertTrue(((TipsMessage) chat.get(chat.size() - 1).getContent()).content.endsWith(DateTimeUtil.formatMinutesSeconds(end.getIntExtra("INTENT_TIME_COUNT", 0))));
        // The whole call is one ledger entry for the total it charged.
        assertEquals(java.util.Arrays.asList(-120), ledger(Usertype.EntityType.EntityCallRecord));
    }

    @Test
    public void countsDownTheLastThreeMinutesAndHangsUpAtZero() {
        CallActivity call = connectedCall("call-countdown@example.com");
        // With 540 coins left at 60 per minute, nine minutes remain, more than the countdown's
        // three.
        assertEquals(View.GONE, call.llCountdown.getVisibility()); // ten minutes' coins
        // After 420 more seconds minutes 2 to 8 are paid: 8 x 60 = 480, leaving 120.
        server.backend.advanceClock(420); // minute 8 is paid: 120 coins are 2 more minutes, 3 in all
        // With 120 coins left, the countdown shows just under three minutes, starting with 02:5.
        waitFor(() -> call.llCountdown.getVisibility() == View.VISIBLE && call.tvCountdown.getText().toString().contains("02:5"));
        assertEquals("120", call.tv_balance.getText().toString());
        server.backend.advanceClock(180); // minutes 9 and 10 are paid, the 11th can't be: the backend ends the call
        ended(call);
        Intent end = shadowOf(call).getNextStartedActivity();
        assertEquals(CallEndActivity.class.getName(), end.getComponent().getClassName());
        // Ten minutes at 60 coins each make 600, the whole balance.
        assertEquals(600, end.getIntExtra("INTENT_PAY_COUNT", 0));
        assertEquals(java.util.Arrays.asList(-600), ledger(Usertype.EntityType.EntityCallRecord));
        assertEquals(0, get(new GMode().getUserInfo()).getBalance());
    }

    @Test
    public void sendsAGiftInACallWithItsAnimationAndMessages() throws Exception {
        CallActivity call = connectedCall("call-gift@example.com");
        // the car's Lottie animation is already in the gift cache
        File cache = new File(AnimGiftUtil.getStorageDirectory(call));
        cache.mkdirs();
        // A minimal animation of 30 frames at 30 fps with no layers, so it loads and plays out in
        // one second.
        Files.write(new File(cache, "gift_car.json").toPath(), "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}".getBytes());
        click(call.fl_chose_gift);
        assertEquals(View.VISIBLE, call.rlGiftContainer.getVisibility());
        RecyclerView page = (RecyclerView) ((ChoseGiftAdapter) call.vpGift.getAdapter()).mViewList.get(0);
        // The gift page is a RecyclerView with no size of its own, so it is measured and laid out
        // to bind its cells.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        page.layout(0, 0, 1080, 2000);
        click(page.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_gift_container)); // the car: selected
        // The first click rebinds the list, so it is laid out again before the same cell is looked
        // up.
        page.layout(0, 0, 1080, 2000);
        click(page.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_gift_container)); // sent
        // The car costs 500: 540 - 500 leaves 40.
        waitFor(() -> call.tv_balance.getText().toString().equals("40"));
        // the animation is set from the cached file and played to its end
        waitFor(() -> call.big_gift_view.getComposition() != null && call.bigGiftList.isEmpty() && call.big_gift_view.getVisibility() == View.GONE);
        List<String> rtm = RtmClient.messagesSentTo("2001");
        // The host is also told of the gift by an RTM message.
        assertTrue(rtm.get(rtm.size() - 1).contains("gift"));
        List<Message> chat = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "2001");
        assertTrue(chat.get(chat.size() - 1).getContent() instanceof GiftMessage);
        // The gift is charged as its own ledger entry, apart from the call.
        assertEquals(java.util.Arrays.asList(-500), ledger(Usertype.EntityType.EntityGiftRecord));
    }

    @Test
    public void anAnimationThatFailedToDownloadIsFetchedAgain() throws Exception {
        // the animations' server cuts the body short, or answers an error
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> served = Collections.synchronizedList(new ArrayList<>());
        http.createContext("/", ex -> {
            served.add(ex.getRequestURI().getPath());
            boolean missing = ex.getRequestURI().getPath().equals("/missing.json");
            // For /cut.json the headers promise 100 bytes but only 9 follow, so the download ends
            // early; /missing.json gets a 404.
            ex.sendResponseHeaders(missing ? 404 : 200, missing ? 9 : 100);
            ex.getResponseBody().write("not found".getBytes());
            ex.close();
        });
        http.start();
        try {
            for (String name : new String[]{"cut.json", "missing.json"}) {
                String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/" + name;
                // The callback is empty, since only the server's request log is checked.
                AnimGiftUtil.getPath(url, json -> { });
                long settled = System.currentTimeMillis() + 1000;
                // The extra second lets the failed download finish before the second request.
                await(() -> served.contains("/" + name) && System.currentTimeMillis() > settled);
                AnimGiftUtil.getPath(url, json -> { });
                // A second request for the same file shows the failed file was not kept as cached.
                await(() -> Collections.frequency(served, "/" + name) == 2);
            }
        } finally {
            // The server is stopped even when an await fails, so its port is freed.
            http.stop(0);
        }
    }
}

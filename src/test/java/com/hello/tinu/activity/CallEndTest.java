/*
 * Plays call flows end to end: signedIn logs in, opens the main screen and waits for config, the
 * RTM connection, the pay channel and a heartbeat, funding the balance when asked. ringing runs a
 * backend push and opens the CallActivity that the main screen starts, and ended waits for a
 * screen to finish, tears it down and returns what it started. aiCallEnded chains these into a
 * charged AI call whose summary intent later tests reuse, and the shared backend's host 2001 is
 * put back Online wherever a test changes it.
 */
package com.hello.tinu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hello.commonlib.http.BackendTestBase;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.dialog.DiamondsDialog;
import com.hello.tinu.dialog.LikeDialog;
import com.hello.tinu.fragment.HomeTest;
import com.hello.tinu.utils.RtmUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.chat.CacheKeyGenerator;
import app.chat.PrefsManager;
import app.session.StreamManager;
import app.session.UserCache;
import app.chat.RxBus;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmCallManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import pb.Usertype;
import pb.user.User;

/** Calls pushed by the stream, the call summary, the rating prompt and the call history. */
public class CallEndTest extends BackendTestBase {
    /**
     * Set by signedIn; shown and ringing read it.
     */
    MainActivity main;
    Usertype.User me;

    void signedIn(String email, int coins) {
        me = login(email);
        StreamManager.getInstance().reset(); // this user's stream, open before the pushes
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> MyApplication.isInitConfig && RtmUtils.getInstance().isConnection() && UserCache.getInstance().payChannel != null);
        StreamManager.getInstance().sendHeartbeat(false);
        // The backend must have a heartbeat from this user before the test pushes anything to it.
        await(() -> server.backend.heartbeats(me.getId()) > 0);
        if (coins > 0) {
            server.backend.pushReward(me.getId(), coins);
            await(() -> UserCache.getInstance().getUser().getBalance() == coins);
            // A funded balance brings up DiamondsDialog on the main screen; its OK button closes
            // it before the later steps.
            click(shown(DiamondsDialog.class).rootView.findViewById(R.id.tv_ok));
        }
    }

    /** The dialog of that class the main screen shows, once shown. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T shown(Class<T> type) {
        Fragment[] dialog = {null};
        await(() -> {
            // The last matching fragment wins; await gives up after 30 s if none appears.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) dialog[0] = f;
            return dialog[0] != null;
        });
        return (T) dialog[0];
    }

    /** The screen that the push made the main screen open. */
    ActivityController<CallActivity> ringing(Runnable push) {
        push.run();
        Intent[] next = {null};
        // The assignment inside the condition keeps the intent that ended the wait.
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(CallActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(CallActivity.class, next[0]).setup();
    }

    /** The screen a finishing one started, once the finished one is gone. */
    Intent ended(ActivityController<? extends android.app.Activity> screen) {
        await(screen.get()::isFinishing);
        // Running the rest of the lifecycle lets anything the screen starts while going away be
        // recorded.
        screen.pause().stop().destroy();
        return startedBy(screen.get());
    }

    Intent startedBy(android.app.Activity screen) {
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lina's AI call, answered, talked 90 s on the backend's clock and hung up by her: the summary it opens. */
    Intent aiCallEnded(String email) {
        signedIn(email, 600);
        ActivityController<CallActivity> screen = ringing(() -> server.backend.pushCall(me.getId(), 2001));
        CallActivity call = screen.get();
        assertEquals(1118483, call.callType);
        assertEquals("Lina", call.tvRemoteUserName.getText().toString());
        click(call.ivRemoteAnswerCall);
        // Answering sends an RTM invitation to host 2001; the test then accepts it for her and
        // joins her to the RTC channel.
        await(() -> RtmCallManager.invitationSentTo("2001") != null);
        String channel = RtmCallManager.invitationSentTo("2001").getChannelId();
        assertTrue(RtmCallManager.hostAccepts("2001", ""));
        RtcEngine.hostJoins(channel, 2001);
        // The balance starts at 600, so 540 means 60 coins taken for the first minute once video
        // connects.
        await(() -> call.isVideoConnected && "540".equals(call.tv_balance.getText().toString())); // first minute paid
        // Moves the backend's clock on 90 s, so the call lasts 90 s by its count without real
        // waiting.
        server.backend.advanceClock(90);
        RtcEngine.hostLeaves(channel, 2001, 0);
        Intent end = ended(screen);
        assertEquals(CallEndActivity.class.getName(), end.getComponent().getClassName());
        return end;
    }

    @Test
    public void streamsAiCallIsAnsweredChargedAndEnds() {
        Intent end = aiCallEnded("ai-call@example.com");
        // At 60 coins a started minute, 90 s counts as two minutes, 120 coins.
        assertEquals(120, end.getIntExtra("INTENT_PAY_COUNT", 0));
        assertTrue(end.getIntExtra("INTENT_TIME_COUNT", 0) >= 90);
        presenter.getTransactionList("", 20);
        User.TransactionListReply ledger = replies.next();
        // The newest entry is expected first: the call's charge, as a negative amount.
        Usertype.Transaction charge = ledger.getTransList().get(0);
        assertEquals(Usertype.EntityType.EntityCallRecord, charge.getSourceType());
        assertEquals(-120, charge.getAmount());
    }

    @Test
    public void virtualVideoPlaysOverThePreviewFreeAndEndsWithATip() throws IOException {
        // No coins: this call is free and must leave the balance at 0.
        signedIn("virtual-call@example.com", 0);
        ActivityController<CallActivity> screen = ringing(() -> server.backend.pushVirtualCall(me.getId(), 2001));
        CallActivity call = screen.get();
        assertEquals(1118484, call.callType);
        // her clip is in the video cache: a short silent WAV
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video-cache");
        cache.mkdirs();
        // The file is named with the cache key of the clip's URL, so the player finds it without a
        // download.
        HomeTest.writeWav(new File(cache, new CacheKeyGenerator().generate(call.aiaUrl)));
        click(call.ivRemoteAnswerCall);
        // Answering moves the player into the large remote view.
        assertEquals(call.remoteVideoViewContainer, call.playerView.getParent());
        assertEquals(1, call.localVideoViewContainer.getChildCount()); // the camera preview, small
        // ExoPlayer times its work by the looper clock: move it until the clip has played out
        await(() -> {
            // Each pass moves the looper clock on 10 ms besides await's own idling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return call.isAIAEnd;
        });
        Intent end = ended(screen);
        assertEquals(CallEndActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(end.getIntExtra("INTENT_TIME_COUNT", 0) > 0);
        // The call leaves a tip as the last message in the private conversation with 2001.
        List<Message> tips = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "2001");
        assertEquals("RC:TipsMsg", tips.get(tips.size() - 1).getObjectName());
        presenter.getUserInfo();
        assertEquals(0, ((Usertype.User) replies.next()).getBalance());
    }

    @Test
    public void summaryRatesFollowsOffersTopUpsThenAsksForTheAppsRating() {
        // The summary is built from the very intent the AI call's end produced.
        ActivityController<CallEndActivity> screen = Robolectric.buildActivity(CallEndActivity.class, aiCallEnded("call-summary@example.com")).setup();
        CallEndActivity end = screen.get();
        assertEquals("Lina", end.tv_name.getText().toString());
        assertEquals(View.VISIBLE, end.ll_detail_container.getVisibility());
        assertEquals("120", end.tv_pay_count.getText().toString());
        // The recommended list under the summary holds one to three hosts.
        assertTrue(end.recyclerView.getAdapter().getItemCount() > 0 && end.recyclerView.getAdapter().getItemCount() <= 3);
        click(end.tv_follow);
        await(() -> end.tv_follow.getVisibility() == View.GONE);
        assertTrue(UserCache.getInstance().getFollowAnchors().contains(2001));
        click(end.iv_star4);
        // Cancel with four stars picked still sends the score.
        click(end.findViewById(R.id.tv_cancel));
        await(end::isFinishing);
        assertEquals(4, server.backend.callScore(end.callId));
        // a summary left with back sends its stars too
        CallEndActivity again = Robolectric.buildActivity(CallEndActivity.class, end.getIntent()).setup().get();
        // The same call rated again: the backend keeps the later score, 2.
        click(again.iv_star2);
        again.onBackPressed();
        await(again::isFinishing);
        assertEquals(2, server.backend.callScore(end.callId));
        // the summary of a paid call of 30 s or more asks for the app's rating on the main screen
        screen.pause().stop().destroy();
        // Destroying the summary brings LikeDialog up on the main screen and counts one rating
        // prompt.
        LikeDialog like = shown(LikeDialog.class);
        assertEquals(1, PrefsManager.getInstance().getInt("RATE_NUM"));
        click(like.rootView.findViewById(R.id.iv_star5));
        click(like.rootView.findViewById(R.id.bt_submit));
        // Five stars and submit start an ACTION_VIEW intent from the application and set
        // CALL_RATE.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(PrefsManager.getInstance().getBoolean("CALL_RATE"));
    }

    @Test
    public void historyListsTheCallsFromTheMineTabWithLiveStatus() {
        signedIn("call-history@example.com", 100);
        // A call made and hung up as NoAnswer straight through GMode gives the history one record.
        User.MakeCallReply made = get(new GMode().makeCall(2001, Usertype.CallType.CallByUser));
        get(new GMode().hangCall(made.getCallId(), 0, 2001, Usertype.HangType.NoAnswer));
        click(main.findViewById(R.id.tab_mine));
        // Fragment 3 is the Mine tab's.
        View mine = main.fragments.get(3).getView();
        click(mine.findViewById(R.id.cv_history));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoHistoryActivity.class.getName(), open.getComponent().getClassName());
        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class, open).setup().get();
        await(() -> history.mDataList.size() == 1);
        assertEquals("Lina", history.mDataList.get(0).getNickname());
        server.backend.setHostStatus(2001, Usertype.OnlineStatus.Offline);
        try {
            // The offline push has to reach the row on the open history screen.
            await(() -> history.mDataList.get(0).getOnlineStatus() == Usertype.OnlineStatus.Offline);
        } finally {
            RxBus.instance = null; // no late push lays out a screen left open
            // Host 2001 goes back Online for later tests, as the server is shared.
            server.backend.setHostStatus(2001, Usertype.OnlineStatus.Online);
        }
    }
}

/*
 * Drives the app's messaging screens end to end under Robolectric. Each test signs in against the
 * backend from BackendTestBase and opens MainActivity, then plays the host's side by pushing
 * messages through IMCenter.deliverIncoming. It checks the result both in RongIMClient's stored
 * conversations and in the laid-out views. The helpers chain together: deliver pushes a message
 * and drains the main looper, messagesTab switches tabs, chatWith taps the first conversation row,
 * and openChat builds the chat from the captured intent. The IM conversations, adTimeMap,
 * AppUtils.lastCheckTime, the foreground conversation and the RxBus instance outlive a single
 * test, so emptyIm resets them on both sides of every test. Posted UI work and backend replies
 * only land after the main looper is idled or an await condition holds, so most steps end with one
 * of these.
 */
package com.hello.tinu.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.bean.msg.AIVoiceMessage;
import com.hello.commonlib.bean.msg.GiftMessage;
import com.hello.commonlib.bean.msg.VideoMessage;
import com.hello.commonlib.http.BackendTestBase;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.activity.MainActivity;
import com.hello.tinu.activity.MyConversationActivity;
import com.hello.tinu.activity.PlayVideoActivity;
import com.hello.tinu.activity.UserDetailActivity;
import com.hello.tinu.activity.VipActivity;
import com.hello.tinu.adapter.ChoseGiftAdapter;
import com.hello.tinu.dialog.BalanceDialog;
import com.hello.tinu.dialog.BottomDialog;
import com.hello.tinu.fragment.ChatFragment;
import com.hello.tinu.fragment.ConversationListFragment;
import com.hello.tinu.fragment.MessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import app.chat.AppUtils;
import app.chat.PrefsManager;
import app.session.StreamManager;
import app.session.UserCache;
import app.chat.RxBus;
import io.rong.imkit.IMCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import pb.Usertype;
import pb.user.User;

/**
 * The Messages tab, chats and message banners through the app's own screens, with the host's side played through the
 * IM stand-in (deliverIncoming) and the stand-in backend.
 */
public class ChatTest extends BackendTestBase {
    /**
     * Every conversation in these tests is private and keyed by the host's id string.
     */
    static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    /**
     * Set by openMain, and messagesTab reads its fragments from it, so a test must open the main
     * screen before using the Messages tab.
     */
    MainActivity main;

    /** The IM stand-in lives as long as the test process: each test starts and leaves it empty. */
    @Before
    @After
    public void emptyIm() {
        RongIMClient.getInstance().clearConversations();
        BaseApplication.adTimeMap.clear();
        // Zeroing the stored check time keeps a time left by one test from carrying into the next
        // start-up.
        AppUtils.lastCheckTime = 0;
        // Clearing the foreground conversation keeps a chat opened by an earlier test from still
        // counting as the one in front.
        IMCenter.getInstance().setForegroundConversation(null, null);
        RxBus.instance = null; // no late push lays out a screen left open
        // The null check lets this run when no server exists yet. Host 2001 goes back to Online
        // because followListShowsFollowedHostsKeepsStatusLiveAndReloads sets it Busy.
        if (server != null) server.backend.setHostStatus(2001, Usertype.OnlineStatus.Online);
    }

    private MainActivity signedIn(String email) {
        login(email);
        return openMain();
    }

    private MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Blocks until the config has loaded and the IM client reports connected, so later
        // deliveries reach a running client and not one still starting.
        await(() -> MyApplication.isInitConfig && RongIMClient.getInstance().isConnected());
        return main;
    }

    private Intent nextStarted() {
        // Each call removes one intent from the application's started-activity queue. A second
        // call sees the next intent, and null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void deliver(String from, MessageContent content) {
        IMCenter.getInstance().deliverIncoming(PRIVATE, from, content);
        // Draining the main looper lets listeners and posted redraws run, so lists and banners
        // reflect the message before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out a list and returns its row at position. */
    private View row(RecyclerView list, int position) {
        // Measures at 480 wide and at most 4000 high so the RecyclerView binds its rows. A
        // position that still has no bound holder makes findViewHolderForAdapterPosition return
        // null, and the itemView access then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView messageList(MyConversationActivity chat) {
        // Takes the first child of the conversation fragment's root view as the message list.
        return (RecyclerView) ((ViewGroup) chat.conversationFragment.getView()).getChildAt(0);
    }

    private MessageFragment messagesTab() {
        main.findViewById(R.id.tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 of MainActivity's fragments is read as the MessageFragment once the tab click
        // has run.
        return (MessageFragment) main.fragments.get(2);
    }

    /** The chat as the app opens it (a conversation row, a card, the banner), with its board ready. */
    private MyConversationActivity openChat(Intent intent) {
        // Fails early when the tapped row, card or banner started some other screen.
        assertEquals(MyConversationActivity.class.getName(), intent.getComponent().getClassName());
        MyConversationActivity chat = Robolectric.buildActivity(MyConversationActivity.class, intent).setup().get();
        await(() -> chat.anchorInfo != null);
        // One second of looper time lets the delayed board set-up run, and the mSendBtn check
        // below confirms it did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(chat.mSendBtn);
        return chat;
    }

    private MyConversationActivity chatWith(String hostId) {
        // A text from the host creates the conversation, and the row at position 0 is then tapped
        // as that host's chat.
        deliver(hostId, TextMessage.obtain("hello"));
        ConversationListFragment list = (ConversationListFragment) messagesTab().fragments.get(0);
        shadowOf(Looper.getMainLooper()).idle();
        row((RecyclerView) list.getView(), 0).performClick();
        return openChat(nextStarted());
    }

    private List<Message> messages(String hostId) {
        // Returns the stored messages in order, so tests read the last element as the newest.
        return RongIMClient.getInstance().getMessages(PRIVATE, hostId);
    }

    private void sendText(MyConversationActivity chat, String text) {
        chat.mEditText.setText(text);
        chat.mSendBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void conversationListRowsMarkReadDeleteAndClear() {
        signedIn("conversations@example.com");
        // the config's ads (MainActivity's start-up) give the ad-free and ad rows their counts
        await(() -> BaseApplication.adTimeMap.get("b62c4430c907e6") != null && BaseApplication.adTimeMap.get("b62c442e75ee89") != null);
        deliver("2001", TextMessage.obtain("hi"));
        deliver("9999", TextMessage.obtain("welcome"));
        deliver("2003", TextMessage.obtain("spam"));
        // The host is reported after its message arrives, which shows that reporting also drops an
        // existing conversation.
        UserCache.getInstance().reportAnchor("2003");
        ConversationListFragment list = (ConversationListFragment) messagesTab().fragments.get(0);
        RecyclerView rows = (RecyclerView) list.getView();
        shadowOf(Looper.getMainLooper()).idle();
        // the reported host's conversation goes; the system row brings the ad-free row 6666 and,
        // for a non-VIP user, the ad row 7777
        assertEquals(4, rows.getAdapter().getItemCount());
        // Only 2001 and 9999 remain stored, so the 4 rows are these 2 conversations plus the
        // ad-free row and the ad row.
        assertEquals(2, RongIMClient.getInstance().getConversations(PRIVATE).size());
        TextView title = row(rows, 0).findViewById(R.id.rc_conversation_title);
        assertEquals(main.getString(R.string.advert_free), title.getText().toString());
        // One unread text each from 2001 and 9999 gives 2, because 2003's message went with its
        // conversation.
        assertEquals(2, RongIMClient.getInstance().getTotalUnreadCount());
        // the tab's AdvertRefreshEvent draws the native ad in the ad row; its impression is recorded
        assertEquals(1, ((ViewGroup) row(rows, 1).findViewById(R.id.container)).getChildCount());
        // Reaching 2 means the drawn ad added an impression on top of the entry from start-up.
        await(() -> BaseApplication.adTimeMap.get("b62c442e75ee89") == 2);
        // a tap on the ad-free row plays that unit's rewarded video, recorded and rewarded (the seed's
        // 10 coins), and opens no chat
        int balance = UserCache.getInstance().getUser().getBalance();
        row(rows, 0).performClick();
        await(() -> BaseApplication.adTimeMap.get("b62c4430c907e6") == 2);
        await(() -> UserCache.getInstance().getUser().getBalance() == balance + 10);
        // Null shows that the tap started no activity at all.
        assertNull(nextStarted());

        ((MessageFragment) main.fragments.get(2)).iv_more.performClick();
        BottomDialog sheet = (BottomDialog) ShadowDialog.getLatestDialog();
        // The sheet's first entry marks every conversation read, which takes the unread total from
        // 2 to 0.
        sheet.lLayout_content.getChildAt(0).performClick();
        assertEquals(0, RongIMClient.getInstance().getTotalUnreadCount());

        // a long press marks the host's row; its delete card removes the conversation
        int host = -1;
        // Finds the host's row by its "hi" preview, since ad rows and other conversations share
        // the list. If no row matches, host stays -1 and row() fails.
        for (int i = 0; i < 4; i++) if (((TextView) row(rows, i).findViewById(R.id.rc_conversation_content)).getText().toString().equals("hi")) host = i;
        row(rows, host).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete card is only used after the long press, which is what marks the row.
        row(rows, host).findViewById(R.id.cv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages("2001").isEmpty());
        // Removing one conversation takes the list from 4 rows to 3.
        assertEquals(3, rows.getAdapter().getItemCount());

        ((MessageFragment) main.fragments.get(2)).iv_more.performClick();
        ((BottomDialog) ShadowDialog.getLatestDialog()).lLayout_content.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void followListShowsFollowedHostsKeepsStatusLiveAndReloads() {
        login("follows@example.com");
        StreamManager.getInstance().reset(); // the stream is this user's, not an earlier test's
        get(new GMode().changeAnchorRelation(2001, User.RelationOpType.RelationFollow));
        openMain();
        MessageFragment messages = messagesTab();
        // Page 1 of the Messages pager holds the follow list.
        messages.viewPager.setCurrentItem(1);
        ChatFragment follow = (ChatFragment) messages.fragments.get(1);
        await(() -> follow.mDataList.size() == 1);
        assertEquals(2001, follow.mDataList.get(0).getId());
        // No reload is triggered here, so the status must reach the listed entry through a live
        // update for the await to pass.
        server.backend.setHostStatus(2001, Usertype.OnlineStatus.Busy);
        await(() -> follow.mDataList.get(0).getStatus() == Usertype.OnlineStatus.Busy);
        ImageView dot = ((ChatFragment.ViewHolder) follow.recycler.recyclerView.findViewHolderForAdapterPosition(0)).iv_state;
        // A Busy host's status dot is drawn from the red oval shape.
        assertEquals(R.drawable.shape_oval_red, shadowOf(dot.getDrawable()).getCreatedFromResId());
        // a follow from the host's profile reloads the list once: each host is listed once
        UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class, new Intent(main, UserDetailActivity.class).putExtra("INTENT_DATA", 2002)).setup().get();
        click(profile.tv_follow);
        // The new follow shows up in the list without a manual refresh.
        await(() -> follow.mDataList.size() == 2);
        long settled = System.currentTimeMillis() + 500;
        // Waits a further 500 ms so a second reload would have time to add a duplicate before the
        // count is checked again.
        await(() -> System.currentTimeMillis() > settled);
        assertEquals(2, follow.mDataList.size());
        assertTrue(follow.mDataList.get(0).getId() != follow.mDataList.get(1).getId());
    }

    @Test
    public void chatShowsHostSendsTextAndCountsFreeMessages() {
        signedIn("chat@example.com");
        MyConversationActivity chat = chatWith("2001");
        // The title shows the host's name from the backend.
        assertEquals("Lina", chat.tv_title.getText().toString());
        sendText(chat, "hi Lina");
        Message last = messages("2001").get(messages("2001").size() - 1);
        assertEquals("hi Lina", ((TextMessage) last.getContent()).getContent());
        assertEquals(Message.SentStatus.SENT, last.getSentStatus());
        // One sent text raises MSG_COUNT from 0 to 1.
        assertEquals(1, PrefsManager.getInstance().getInt("MSG_COUNT"));
        // With three free messages, 1 used leaves 2, which is the value formatted into the title.
        // The next test sets the count to 3 so that none are left.
        assertEquals(chat.getString(R.string.free_manage, "2"), chat.tv_message_title.getText().toString());
        // a chat that shows only after its panel's first set-up time still gets its panel
        ActivityController<MyConversationActivity> late = Robolectric.buildActivity(MyConversationActivity.class, chat.getIntent()).create().start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        late.resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(late.get().mSendBtn);
    }

    @Test
    public void noFreeMessagesLeftSendsANonVipUserToVip() {
        signedIn("chat-vip@example.com");
        // At a count of 3 the free messages are used up, so the next send should be blocked.
        PrefsManager.getInstance().putInt("MSG_COUNT", 3);
        MyConversationActivity chat = chatWith("2001");
        int before = messages("2001").size();
        sendText(chat, "hi");
        Intent vip = nextStarted();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The VIP screen is opened with 2 as its INTENT_DATA.
        assertEquals(2, vip.getIntExtra("INTENT_DATA", 0));
        // An unchanged count shows the text was never stored or sent.
        assertEquals(before, messages("2001").size());
    }

    @Test
    public void sendsAPickedPhotoAndOpensImageAndVideoMessages() throws Exception {
        signedIn("photo@example.com");
        // Granting storage permissions lets the picture button start the picker straight away,
        // with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyConversationActivity chat = chatWith("2001");
        chat.iv_msg_pic.performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        java.io.File photo = new java.io.File(chat.getCacheDir(), "photo.jpg");
        // A one-byte file is enough for the Uri to resolve to an existing file.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1});
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages("2001").get(messages("2001").size() - 1).getContent() instanceof ImageMessage);

        RecyclerView list = messageList(chat);
        // its rounded frame draws onto a canvas and leaves it as it found it
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888));
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.rl_content).draw(canvas);
        // A save count of 1 after drawing means every save inside the frame's draw was matched by
        // a restore.
        assertEquals(1, canvas.getSaveCount());
        clickContent(row(list, list.getAdapter().getItemCount() - 1));
        Intent pager = nextStarted();
        // Tapping the image row opens PicturePagerActivity.
        assertEquals(PicturePagerActivity.class.getName(), pager.getComponent().getClassName());
        PicturePagerActivity pictures = Robolectric.buildActivity(PicturePagerActivity.class, pager).setup().get();
        // The pager holds one page, since the photo is the only image in this conversation.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) pictures.findViewById(R.id.vp_picture)).getAdapter().getCount());

        // a picked clip goes out through SendMediaManager as the kit's video message, with its length
        chat.iv_msg_pic.performClick();
        picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri clip = Uri.fromFile(new java.io.File(chat.getCacheDir(), "clip.mp4"));
        // The clip file is never written. Only its duration of 3000 ms is registered with the
        // shadow retriever under the same data source the app will read.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(chat, clip), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(clip));
        shadowOf(Looper.getMainLooper()).idle();
        SightMessage sight = (SightMessage) messages("2001").get(messages("2001").size() - 1).getContent();
        assertEquals(clip, sight.getMediaUrl());
        // The 3000 ms from the retriever comes out as 3 seconds.
        assertEquals(3, sight.getDuration());

        VideoMessage video = new VideoMessage();
        video.link = "http://127.0.0.1/v.mp4";
        // The delivered video becomes the last row of the same message list.
        deliver("2001", video);
        clickContent(row(list, list.getAdapter().getItemCount() - 1));
        Intent play = nextStarted();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the message's link as INTENT_DATA.
        assertEquals(video.link, play.getStringExtra("INTENT_DATA"));
    }

    /** A message row's content view (the one its provider makes) is the row's last child. */
    private void clickContent(View row) {
        // The content container's first child is what takes the tap.
        ViewGroup content = (ViewGroup) ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
        content.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsAnAiVoiceMessageAndMarksItListened() {
        signedIn("voice@example.com");
        MyConversationActivity chat = chatWith("2001");
        String url = "http://127.0.0.1/voice.mp3";
        // Registers a 3000 ms clip with a 10 ms preparation delay for this URL, so the 100 ms idle
        // below is enough for preparation to finish and playback to start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 10));
        // The message is built from its JSON bytes, which carry the remote URL and a duration of
        // 3.
        deliver("2001", new AIVoiceMessage(("{\"remoteUrl\":\"" + url + "\",\"duration\":3}").getBytes()));
        RecyclerView list = messageList(chat);
        clickContent(row(list, list.getAdapter().getItemCount() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(chat.mediaPlayer.isPlaying());
        // Playing the voice message also marks its received status as listened in the stored
        // message.
        assertTrue(messages("2001").get(messages("2001").size() - 1).getReceivedStatus().isListened());
    }

    /** A top-up on the web channel, paid by the test (the backend never marks one paid itself). */
    private void topUp() {
        // Places a web-channel order for commodity 101, then marks its record paid and reloads the
        // user, so the cached balance includes the top-up.
        User.BuyCommodityReply order = get(new GMode().buyCommodity(101, "", Usertype.PayType.Web.getNumber(), "card", 0));
        server.backend.markPaid(order.getRecordId());
        UserCache.getInstance().saveUser(get(new GMode().getUserInfo()));
    }

    /** The board's first gift comes selected: a tap on it sends it. */
    private void tapFirstGift(MyConversationActivity chat) {
        // Takes the gift pager's first page, which is a RecyclerView of gifts.
        RecyclerView gifts = (RecyclerView) ((ChoseGiftAdapter) chat.vpGift.getAdapter()).mViewList.get(0);
        row(gifts, 0).findViewById(R.id.rl_gift_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsAGiftInChatAndRefreshesTheBalance() {
        signedIn("gift@example.com");
        topUp();
        int balance = UserCache.getInstance().getUser().getBalance();
        MyConversationActivity chat = chatWith("2001");
        tapFirstGift(chat);
        // The gift is sent asynchronously, so the test waits until a GiftMessage is the newest
        // message.
        await(() -> messages("2001").get(messages("2001").size() - 1).getContent() instanceof GiftMessage);
        int price = UserCache.getInstance().getConfig().getGiftConfigs(0).getPrice();
        // The shown balance must fall by exactly the first gift config's price from the balance
        // read after the top-up.
        await(() -> chat.tv_balance.getText().toString().equals(String.valueOf(balance - price)));
    }

    @Test
    public void withoutAFirstTopUpAGiftOpensTheBalanceSheet() {
        signedIn("gift-first@example.com");
        MyConversationActivity chat = chatWith("2001");
        int before = messages("2001").size();
        tapFirstGift(chat);
        // With no top-up made, the tap opens a BalanceDialog instead of sending.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BalanceDialog && sheet.isShowing());
        // An unchanged count shows no gift message was stored.
        assertEquals(before, messages("2001").size());
    }

    @Test
    public void incomingMessageElsewhereShowsTheBannerThatOpensTheChat() {
        signedIn("incoming@example.com");
        // Waits for the host's user info to be cached so the banner can show a name.
        await(() -> RongUserInfoManager.getInstance().getUserInfo("2001") != null);
        deliver("2001", TextMessage.obtain("are you there?"));
        ViewGroup content = main.findViewById(android.R.id.content);
        // A second child of the content root means the banner was added on top of the main screen.
        await(() -> content.getChildCount() > 1);
        View banner = content.getChildAt(1);
        assertEquals("are you there?", ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Lina", ((TextView) banner.findViewById(R.id.tv_name)).getText().toString());
        banner.performClick();
        Intent chat = nextStarted();
        // The banner's intent targets the sender's conversation through the targetId extra.
        assertEquals("2001", chat.getStringExtra("targetId"));
        openChat(chat);
    }

    @Test
    public void senderWithoutAPortraitStillShowsTheBanner() {
        signedIn("incoming-plain@example.com");
        TextMessage text = TextMessage.obtain("hi");
        // The sender info carries a null portrait, and the banner must still appear with the name.
        text.setUserInfo(new UserInfo("2003", "Mia", null));
        deliver("2003", text);
        ViewGroup content = main.findViewById(android.R.id.content);
        await(() -> content.getChildCount() > 1);
        assertEquals("Mia", ((TextView) content.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}

/*
 * Exercises discovery on the signed-in main screen: each test logs a fresh user in, builds
 * MainActivity through Robolectric and waits until the config is loaded and the Home list holds
 * its first page. Helpers reach the Home tab (fragment 0 of main), its single child list fragment
 * and the Match tab (fragment 1), and they lay views out so RecyclerView and banner holders exist
 * before a click. Clicks are read back as the next started Intent after the main looper is idled.
 * Host statuses and the chosen area live in the backend and in static fields that all tests share,
 * so seedAgain puts them back after every test and no test depends on the order tests run in.
 */
package com.hello.tinu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.http.ApiFactory;
import com.hello.commonlib.http.BackendTestBase;
import com.hello.commonlib.http.GrpcConstant;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.activity.AccountActivity;
import com.hello.tinu.activity.CallActivity;
import com.hello.tinu.activity.MainActivity;
import com.hello.tinu.activity.MyConversationActivity;
import com.hello.tinu.activity.PictureActivity;
import com.hello.tinu.activity.UserDetailActivity;
import com.hello.tinu.activity.VipActivity;
import com.hello.tinu.activity.WebActivity;
import com.hello.tinu.dialog.AreaShowDialog;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chat.CacheKeyGenerator;
import app.chat.PrefsManager;
import app.session.StreamManager;
import app.session.UserCache;
import app.chat.RxBus;
import app.chat.VideoPlayer;
import pb.Usertype;
import pb.user.User;

/**
 * Discovery on the signed-in main screen: the Home list, region switch, banners, a
 * host's profile, a list card's call and message, and the Match tab.
 */
public class HomeTest extends BackendTestBase {
    /**
     * The activity under test; signedIn replaces it for each test, and the cache check in the
     * first test replaces it once more.
     */
    MainActivity main;

    /**
     * Order matters here: the login must come before the activity is built so that Main starts
     * with the cached user, and setup() runs create, start and resume before the await.
     */
    private MainActivity signedIn(String email) {
        login(email);
        StreamManager.getInstance().reset(); // the stream of an earlier test's user and channel goes
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Later helpers index mDataList directly, so reading it before the first page arrives from
        // the backend would throw or compare against an empty list.
        await(() -> MyApplication.isInitConfig && home().mDataList.size() > 0);
        return main;
    }

    /**
     * Runs even when a test fails, which puts back the seeded statuses that tests change (host
     * 2004 set Online, host 2001 Busy, host 2002 Offline in matchTab) and the chosen area, so each
     * test starts from the same seed.
     */
    @After
    public void seedAgain() {
        RxBus.instance = null; // no late push lays out a screen left open
        server.backend.setHostStatus(2001, Usertype.OnlineStatus.Online);
        server.backend.setHostStatus(2002, Usertype.OnlineStatus.Online);
        server.backend.setHostStatus(2004, Usertype.OnlineStatus.Offline);
        // -1 is the value nonVipMayOnlyKeepTheirOwnRegion expects when no other region has been
        // chosen.
        BaseApplication.chooseAreaId = -1;
    }

    private HomeFragment homeTab() {
        // The Home tab sits at index 0 of Main's fragment list; matchTab reads index 1 for the
        // Match tab.
        return (HomeFragment) main.fragments.get(0);
    }

    private HomeListFragment home() {
        // The list is the first child of the Home tab;
        // homeViewMadeAgainHoldsOneListAndEachRegionOnce checks that this child stays the only
        // one.
        return (HomeListFragment) homeTab().getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Keeps the list order, so assertEquals against Arrays.asList also checks the order of the
     * hosts.
     */
    private static List<Integer> ids(List<Usertype.AnchorInfo> hosts) {
        List<Integer> ids = new ArrayList<>();
        for (Usertype.AnchorInfo h : hosts) ids.add(h.getId());
        return ids;
    }

    /** Lays a view tree out on a phone-sized screen, as a frame would. */
    private static void layout(View root) {
        // A detached view tree has no size, so findViewHolderForAdapterPosition would find
        // nothing; a 4000 px tall exact spec is enough to bind the header and the four seeded
        // rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private HomeListFragment.ViewHolder row(int index) {
        HomeListFragment list = home();
        layout(list.recycler);
        // When the adapter shows a header view it takes adapter position 0, so data row i is at i
        // + 1; for example row(3) reads position 4. The result is null if that row was not laid
        // out.
        return (HomeListFragment.ViewHolder) list.recycler.recyclerView.findViewHolderForAdapterPosition(list.mAdapter.mHeaderView != null ? index + 1 : index);
    }

    private static Intent started() {
        // Idling runs the posted click work before the read, and getNextStartedActivity consumes
        // the intent, so each call returns the next start or null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // A null intent gives null, an explicit intent gives its full class name and an implicit
        // one gives its action, so assertions can compare class names directly.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** A purchase on the Google channel that the test itself marks paid; then the fresh user. */
    private void paid(int commodityId) {
        // The reply's record id is what the backend marks paid. The user is then fetched again and
        // saved so that VIP status or coins show up in UserCache before the next step.
        User.BuyCommodityReply order = get(new GMode().buyCommodity(commodityId, "USD", Usertype.PayType.Google_VALUE, "google", 0));
        server.backend.markPaid(order.getRecordId());
        UserCache.getInstance().saveUser(get(new GMode().getUserInfo()));
    }

    /** Opens the region dialog from the Home tab and taps an area by name. */
    private void pickArea(String name) {
        // More than one area must be loaded, or the dialog would have no other region to tap.
        await(() -> homeTab().areaList.size() > 1);
        main.findViewById(R.id.ll_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is shown in the Home tab's child manager under the tag MyDialog once the
        // looper has run the click.
        AreaShowDialog dialog = (AreaShowDialog) homeTab().getChildFragmentManager().findFragmentByTag("MyDialog");
        // The dialog's list is laid out so that holders exist; every row whose area name matches
        // is then tapped.
        layout(dialog.mRecyclerView);
        for (int i = 0; i < dialog.areaList.size(); i++) {
            if (dialog.areaList.get(i).getName().equals(name)) {
                ((AreaShowDialog.ViewHolder) dialog.mRecyclerView.findViewHolderForAdapterPosition(i)).tv_areas.performClick();
            }
        }
    }

    @Test
    public void homeListsHostsFromCacheFirstHidesReportedAndKeepsStatusLive() {
        signedIn("home-list@example.com");
        // The seeded hosts 2001 to 2004 come back in this order on the first page.
        assertEquals(Arrays.asList(2001, 2002, 2003, 2004), ids(home().mDataList));
        assertEquals("Nora", row(3).tv_name.getText().toString());
        // Host 2004 is seeded Offline, and seedAgain puts that status back after every test.
        assertEquals(main.getString(R.string.offline), row(3).tv_state.getText().toString());

        server.backend.setHostStatus(2004, Usertype.OnlineStatus.Online);
        // The status change reaches the loaded row without a reload, so the wait is on the data
        // item before the row text is checked.
        await(() -> home().mDataList.get(3).getStatus() == Usertype.OnlineStatus.Online);
        assertEquals(main.getString(R.string.online), row(3).tv_state.getText().toString());

        UserCache.getInstance().reportAnchor("2002");
        // Reporting host 2002 drops it from the shown list, so the size goes from 4 to 3.
        await(() -> home().mDataList.size() == 3);
        assertEquals(Arrays.asList(2001, 2003, 2004), ids(home().mDataList));

        // a later start with no backend shows the stored first page
        System.setProperty(GrpcConstant.HOST_PROPERTY, "127.0.0.1:1");
        // Shutting the channel down and clearing the factory makes the next call build a factory
        // from the host property just set, where no backend answers.
        ApiFactory.instance.channel.shutdownNow();
        ApiFactory.instance = null;
        // The in-memory list is cleared so that the only place the next Main can take hosts from
        // is what was stored.
        UserCache.getInstance().anchorList = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No await is used: the list is already filled right after setup, and reported host 2002
        // stays hidden in the stored page too.
        assertEquals(Arrays.asList(2001, 2003, 2004), ids(home().mDataList));
    }

    @Test
    public void vipPicksAnotherRegionAndTheListReloadsFromIt() {
        signedIn("region-vip@example.com");
        // Commodity 201 is the purchase that makes this user VIP, so the area switch is allowed.
        paid(201);
        pickArea("ar");
        // The reload is asynchronous, so the wait is for a first row from area 2; the hosts of
        // area 2 are 2005 to 2008.
        await(() -> home().mDataList.size() > 0 && home().mDataList.get(0).getAreaId() == 2);
        assertEquals(Arrays.asList(2005, 2006, 2007, 2008), ids(home().mDataList));
        assertEquals("ar", homeTab().tv_area.getText().toString());
        // The chosen area is kept in a static field that seedAgain resets.
        assertEquals(2, BaseApplication.chooseAreaId);
    }

    @Test
    public void nonVipMayOnlyKeepTheirOwnRegion() {
        signedIn("region-own@example.com");
        // Without a purchase, tapping another region opens VipActivity instead of switching.
        pickArea("ar");
        Intent vip = started();
        assertEquals(VipActivity.class.getName(), screen(vip));
        // The screen is opened with an INTENT_DATA extra of 6. The chosen area and the list stay
        // unchanged, so host 2001 is still first.
        assertEquals(6, vip.getIntExtra("INTENT_DATA", 0));
        assertEquals(-1, BaseApplication.chooseAreaId);
        assertEquals(2001, home().mDataList.get(0).getId());
    }

    @Test
    public void homeViewMadeAgainHoldsOneListAndEachRegionOnce() {
        signedIn("home-again@example.com");
        await(() -> homeTab().areaList.size() > 1);
        // A copy is taken so that the comparison below is against the areas from before the view
        // was made again, not against the same list object.
        List<Usertype.Area> areas = new ArrayList<>(homeTab().areaList);
        // the tab's view is made again, as on its return from the back stack; it fetches the regions again
        main.getSupportFragmentManager().beginTransaction().detach(homeTab()).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(homeTab()).commitNow();
        get(new GMode().getChangeAreaList()); // a later fetch: the tab's has been answered too
        shadowOf(Looper.getMainLooper()).idle();
        // A single child fragment means that building the view again did not add a second list.
        assertEquals(1, homeTab().getChildFragmentManager().getFragments().size());
        // Equal lists mean that the areas fetched again replaced the earlier ones and were not
        // appended as duplicates.
        assertEquals(areas, homeTab().areaList);
    }

    @Test
    public void bannersOpenTheirTargets() {
        signedIn("banners@example.com");
        // The banner is created only once the banner data arrives.
        await(() -> home().banner != null);
        Banner banner = home().banner;
        layout(banner);
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child, and that is
        // where the page holders are looked up.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The test takes adapter positions 1 and 2 as the first two banners. Jumping there
            // without scrolling and laying out again makes that page's holder present.
            banner.setCurrentItem(i + 1, false);
            layout(banner);
            pages.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.iv).performClick();
            Intent next = started();
            // Each entry is the started screen plus its web URL extra when it has one, so the
            // expected list shows both the target and the link.
            opened.add(screen(next) + (next.hasExtra("INTENT_WEB_URL") ? " " + next.getStringExtra("INTENT_WEB_URL") : ""));
        }
        assertEquals(Arrays.asList(AccountActivity.class.getName(), WebActivity.class.getName() + " http://127.0.0.1/events"), opened);
    }

    @Test
    public void hostProfileShowsTheHostFollowsAndOpensAPhoto() {
        signedIn("host-profile@example.com");
        // Tapping the avatar of the first row, host 2001, opens the host's profile.
        row(0).iv_avatar.performClick();
        Intent open = started();
        assertEquals(UserDetailActivity.class.getName(), screen(open));
        // The detail screen is built from that intent so that it reads the host id the list put
        // into it.
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, open).setup().get();
        // The host's data loads asynchronously after setup, so no field is read before anchorInfo
        // is set.
        await(() -> detail.anchorInfo != null);
        assertEquals("Lina", detail.tv_name.getText().toString());
        assertEquals("en", detail.tv_area.getText().toString());
        // The price is shown as the number followed by "/" and the per-minute string.
        assertEquals("60/" + detail.getString(R.string.min), detail.tv_price.getText().toString());
        assertEquals(1, detail.rv_video.getAdapter().getItemCount());

        detail.tv_follow.performClick();
        // The follow button turns selected only once the follow call has returned.
        await(() -> detail.tv_follow.isSelected());
        // The backend's follow list holds only host 2001, which shows that the tap followed the
        // shown host.
        User.AnchorListReply follows = get(new GMode().getAnchorList(User.AnchorListType.AnchorListFollow, "", 20));
        assertEquals(Arrays.asList(2001), ids(follows.getAnchorsList()));

        layout(detail.banner);
        RecyclerView pages = (RecyclerView) detail.banner.getViewPager2().getChildAt(0);
        // The photo banner's current page is tapped; the started PictureActivity carries the path
        // of host 2001's first photo.
        pages.findViewHolderForAdapterPosition(detail.banner.getCurrentItem()).itemView.performClick();
        Intent photo = started();
        assertEquals(PictureActivity.class.getName(), screen(photo));
        assertTrue(photo.getStringExtra("INTENT_DATA").endsWith("h2001_1.jpg"));
    }

    @Test
    public void cardCallsAnOnlineHostAndMessagesAnOfflineOne() {
        signedIn("card@example.com");
        row(0).iv_call.performClick(); // Lina, online, more than the balance: the call screen asks for coins
        Intent call = started();
        assertEquals(CallActivity.class.getName(), screen(call));
        assertEquals(2001, call.getIntExtra("INTENT_ANCHOR_ID", 0));
        // The call type extra is the value the card passes for this kind of call.
        assertEquals(1118481, call.getIntExtra("INTENT_CALL_TYPE", 0));

        row(3).iv_call.performClick(); // Nora, offline: a message
        Intent chat = started();
        assertEquals(MyConversationActivity.class.getName(), screen(chat));
        // The conversation intent's URI carries the id of host 2004.
        assertTrue(chat.toUri(0).contains("2004"));

        // Commodity 101 is the coin purchase, which is then saved into the cached user.
        paid(101); // coins enough: an online host is called; once she is busy her card offers a message
        row(0).iv_call.performClick();
        assertEquals(CallActivity.class.getName(), screen(started()));
        server.backend.setHostStatus(2001, Usertype.OnlineStatus.Busy);
        // The wait is for the list item to turn Busy, so the next tap is decided on the new
        // status.
        await(() -> home().mDataList.get(0).getStatus() == Usertype.OnlineStatus.Busy);
        row(0).iv_call.performClick();
        assertEquals(MyConversationActivity.class.getName(), screen(started()));
    }

    private MatchFragment matchTab(String email) {
        // This runs before signing in, so the Match tab's first fetch already sees host 2002
        // offline.
        server.backend.setHostStatus(2002, Usertype.OnlineStatus.Offline); // Lina alone is matched
        signedIn(email);
        main.findViewById(R.id.tab_match).performClick();
        // Idling lets the tab switch complete before fragment 1 is read.
        shadowOf(Looper.getMainLooper()).idle();
        MatchFragment match = (MatchFragment) main.fragments.get(1);
        // Exactly one host must be matchable, so every match below lands on host 2001.
        await(() -> match.anchorInfos.size() == 1);
        return match;
    }

    @Test
    public void matchPlaysTheHostsPreviewShowsTheCameraSkipsAndCalls() throws IOException {
        // Lina's clip is already in the video cache: a short silent WAV
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video-cache");
        cache.mkdirs();
        // The file is named with the same key generator the player's cache uses for this clip URL,
        // so playback reads the file and never goes to the network.
        writeWav(new File(cache, new CacheKeyGenerator().generate("http://127.0.0.1/media/h2001_live.mp4")));
        MatchFragment match = matchTab("match@example.com");
        await(() -> match.cameraProvider != null && match.svga_load.getVisibility() == View.GONE); // front preview bound

        match.tv_match.performClick();
        // The match button hides as soon as matching starts.
        assertEquals(View.GONE, match.tv_match.getVisibility());
        // Five seconds on the looper clock let the match settle on a host.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2001, match.currentAnchor.getId());
        assertEquals("Lina", match.tv_name.getText().toString());
        // ExoPlayer's playback thread times its work by the looper clock: move it, a little at a time (the countdown runs on it too)
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            return match.isVideo;
        });
        assertEquals(View.VISIBLE, match.rl_video2.getVisibility());
        assertEquals(View.VISIBLE, match.ll_call2.getVisibility());
        // The first player is kept so that the end of the test can check that it was replaced and
        // released.
        ExoPlayer first = VideoPlayer.getInstance().player;

        match.ll_call2.performClick();
        // The call button on the playing match opens a call to host 2001.
        Intent call = started();
        assertEquals(CallActivity.class.getName(), screen(call));
        assertEquals(2001, call.getIntExtra("INTENT_ANCHOR_ID", 0));

        // skip: the next match starts; her clip is gone from the cache and its origin has none, so
        // the card falls back to her photo
        for (File f : cache.listFiles()) f.delete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Tapping the timer skips to the next match, which hides the video area at once and counts
        // a second match.
        match.tv_time.performClick();
        assertEquals(View.GONE, match.rl_video2.getVisibility());
        assertEquals(2, match.matchCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, match.rl_video2.getVisibility());
        // The player reports its error from its own thread. The loop gives it up to 16 rounds of
        // 500 ms on the looper clock plus 100 ms of real time, ending early once the photo shows.
        for (int i = 0; i < 16 && match.iv_anchor.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            await(() -> true);
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(View.VISIBLE, match.iv_anchor.getVisibility());
        assertFalse(match.isVideo);
        // the next clip's player replaced the first one, which is released
        assertNotSame(first, VideoPlayer.getInstance().player);
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
    }

    @Test
    public void leavingDuringTheCountdownEndsItAndTheMatch() {
        MatchFragment match = matchTab("match-leave@example.com");
        match.tv_match.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2001, match.currentAnchor.getId());
        // Removing the fragment while the countdown is running is what the test means by leaving.
        main.getSupportFragmentManager().beginTransaction().remove(match).commitNow();
        // Twelve seconds on the looper clock cover a countdown that might still be pending.
        // Afterwards no timeRunnable may remain and the match flag must be off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertFalse(match.mHandler.hasCallbacks(match.timeRunnable));
        assertFalse(BaseApplication.isMatch); // a host's call may ring again
    }

    @Test
    public void nonVipOverTheQuotaIsOfferedVip() {
        MatchFragment match = matchTab("match-quota@example.com");
        // Setting the count directly puts this user at the quota, so the next tap is refused.
        match.matchCount = 5; // the config allows 5 matches
        match.tv_match.performClick();
        Intent vip = started();
        assertEquals(VipActivity.class.getName(), screen(vip));
        // The VIP screen opens with an INTENT_DATA extra of 4. A MATCH_TIME is stored, and the
        // match button stays visible because no match was started.
        assertEquals(4, vip.getIntExtra("INTENT_DATA", 0));
        assertNotEquals(0, PrefsManager.getInstance().getLong("MATCH_TIME"));
        assertEquals(View.VISIBLE, match.tv_match.getVisibility());
    }

    /** A valid, silent 16-bit mono WAV of half a second. */
    public static void writeWav(File file) throws IOException {
        // 8000 data bytes hold 4000 16-bit samples at 8000 Hz, which is 0.5 s; the header takes 44
        // bytes.
        int rate = 8000, data = rate;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8, so 36 + data. The fmt chunk is 16 bytes long
        // and declares PCM (1), 1 channel, the rate, a byte rate of rate * 2 = 16000, a block
        // align of 2 and 16 bits. ByteBuffer starts zero-filled, so the samples are silent.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
    }
}

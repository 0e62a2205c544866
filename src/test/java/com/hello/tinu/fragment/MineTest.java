/*
 * Drives the Mine tab and the screens it opens (profile, settings, safety, support, attribution
 * and push) against the backend provided by BackendTestBase. Most tests log a user in, build
 * MainActivity, open the Mine tab (fragment 3), then build each next screen from the Intent that a
 * tap started, and finally check both the UI and backendUser() or UserCache. Several pieces of
 * state are static and shared across tests (DisturbTimer.instance, ApiFactory.instance, the
 * UserCache config, the backend seed config), so tests clear them first or restore them in
 * finally. The login has to come before MainActivity is built so that Main starts with the cached
 * user and its per-user start-up.
 */
package com.hello.tinu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.AdjustAttribution;
import com.android.installreferrer.api.ReferrerDetails;
import com.hello.commonlib.bean.DisturbBean;
import com.hello.commonlib.event.RefreshChannelEvent;
import com.hello.commonlib.http.ApiFactory;
import com.hello.commonlib.http.BackendTestBase;
import com.hello.commonlib.http.GrpcConstant;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.BuildConfig;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.activity.AboutActivity;
import com.hello.tinu.activity.BlacklistActivity;
import com.hello.tinu.activity.ChooseActivity;
import com.hello.tinu.activity.EditActivity;
import com.hello.tinu.activity.LoginActivity;
import com.hello.tinu.activity.MainActivity;
import com.hello.tinu.activity.PlayVideoActivity;
import com.hello.tinu.activity.ProfileActivity;
import com.hello.tinu.activity.SettingActivity;
import com.hello.tinu.bean.EnumBean;
import com.hello.tinu.dialog.BottomDialog;
import com.hello.tinu.dialog.DiamondsDialog;
import com.hello.tinu.dialog.ModeDialog;
import com.hello.tinu.dialog.ReportDialog;
import com.hello.tinu.dialog.TipDialog;
import com.hello.tinu.server.HeartbeatService;
import com.hello.tinu.utils.DisturbTimer;
import com.hello.tinu.utils.PostDataToHostHelper;
import com.hello.tinu.utils.RtmUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.chat.AppUtils;
import app.chat.PrefsManager;
import app.chat.RxBus;
import app.session.StreamManager;
import app.session.UserCache;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import io.agora.rtm.RtmClient;
import io.rong.imlib.RongIMClient;
import net.aihelp.init.AIHelpSupport;
import pb.Usertype;
import pb.user.User;

/** The Mine tab, profile, settings, safety, attribution and push against the stand-in backend. */
public class MineTest extends BackendTestBase {
    /**
     * The controller is kept so that tests can recreate Main, as on a rotation, or destroy it.
     */
    ActivityController<MainActivity> mainScreen;
    MainActivity main;
    /**
     * The logged-in user as the backend created it; tests read its id, nickname and creation time.
     */
    Usertype.User me;

    /**
     * MainActivity is set up only after the login, and the Mine tab is tapped only after the
     * config is initialised. The tab's fragment is read from index 3.
     */
    MineFragment signedInMine(String email) {
        me = login(email);
        main = (mainScreen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        await(() -> MyApplication.isInitConfig);
        click(main.findViewById(R.id.tab_mine));
        return (MineFragment) main.fragments.get(3);
    }

    /** The activity a tap on the screen's view starts. */
    static Intent opens(Activity screen, View view) {
        click(view);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Built with no intent, so the screen works only from cached and backend state.
     */
    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void mineShowsTheUserAndOpensItsEntries() {
        MineFragment mine = signedInMine("mine@example.com");
        // The reward reaches the backend balance; getUserInfo fetches it and the tab shows the new
        // balance, and the wait is on that label.
        server.backend.pushReward(me.getId(), 300);
        mine.mPresenter.getUserInfo();
        await(() -> mine.tv_balance.getText().toString().endsWith(": 300"));
        assertEquals(me.getNickname(), mine.tv_name.getText().toString());
        assertTrue(mine.tv_id.getText().toString().endsWith(": " + me.getId()));
        // A user who is not VIP has the VIP avatar mark hidden and the unlock text on the VIP
        // card.
        assertEquals(View.GONE, mine.iv_vip_avatar.getVisibility());
        assertEquals(main.getString(R.string.unlock_privilege), mine.tv_vip.getText().toString());
        mine.onNetSuccess(me.toBuilder().setNickname("Ana B").setBalance(300).build()); // the server's refreshed user is shown at once
        assertEquals("Ana B", mine.tv_name.getText().toString());
        // a VIP purchase the test marks paid: the balance push brings RefreshVip, the tab asks again
        User.BuyCommodityReply[] order = {null};
        // The reply arrives asynchronously, so a one-element array holds it for the lambda and the
        // await.
        new GMode().buyCommodity(201, "USD", Usertype.PayType.Google_VALUE, "google", 0).subscribe(r -> order[0] = r);
        await(() -> order[0] != null);
        server.backend.markPaid(order[0].getRecordId());
        // The wait is on the VIP mark, which only turns visible after the tab has asked for the
        // user again.
        await(() -> mine.iv_vip_avatar.getVisibility() == View.VISIBLE);
        assertFalse(mine.tv_vip.getText().toString().equals(main.getString(R.string.unlock_privilege)));
        String[] screens = {"ProfileActivity", "AccountActivity", "VipActivity", "AccountDetailsActivity", "SettingActivity", "FreeCoinsActivity"};
        int[] views = {R.id.iv_edit, R.id.rl_store, R.id.cv_vip, R.id.cv_account, R.id.cv_setting, R.id.cv_at};
        for (int i = 0; i < views.length; i++) {
            // Views and expected screens pair by index; the regex strips everything up to the last
            // dot, so a short name like ".activity.VipActivity" becomes VipActivity.
            assertEquals(screens[i], opens(main, mine.getView().findViewById(views[i])).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void signOutFromSettingsReturnsToLogin() {
        signedInMine("out@example.com");
        SettingActivity setting = open(SettingActivity.class);
        click(setting.findViewById(R.id.tv_sign_out));
        // Signing out needs the confirmation dialog's yes; only then does Settings finish.
        click(inDialog(setting, TipDialog.class, R.id.tv_yes));
        assertTrue(setting.isFinishing());
        await(main::isFinishing);
        // The stored token is empty, no user is held, and Main both finishes and starts
        // LoginActivity.
        assertEquals("", PrefsManager.getInstance().getString("TOKEN"));
        assertEquals(null, MyApplication.getInstance().getmUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // a new sign-in without a restart: the next user's IM, RTM and Main's per-user start-up
        shadowOf(main.getApplication()).clearStartedServices();
        String next = login("out-next@example.com").getId() + "";
        Robolectric.buildActivity(MainActivity.class).setup();
        // IM and RTM connect asynchronously; both must report connected before the user ids are
        // compared.
        await(() -> RongIMClient.getInstance().isConnected() && RtmUtils.getInstance().isConnection());
        assertEquals(next, RongIMClient.getInstance().getCurrentUserId());
        assertEquals(next, RtmClient.loggedIn());
        assertEquals(HeartbeatService.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** Types the name (null: nothing) into the nickname editor Profile opens and saves it; the nickname the backend then holds. */
    String saveNickname(String name) {
        ProfileActivity profile = open(ProfileActivity.class);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, opens(profile, profile.findViewById(R.id.rl_name))).setup().get();
        if (name != null) edit.et.setText(name);
        click(edit.tl.tvRight);
        await(edit::isFinishing);
        return backendUser().getNickname();
    }

    @Test
    public void nicknameAndSignatureAreSaved() {
        signedInMine("nick@example.com");
        String prefilled = UserCache.getInstance().getUser().getNickname();
        // With nothing typed, the editor saves the prefilled nickname unchanged.
        assertEquals(prefilled, saveNickname(null)); // saved as shown, no edit
        assertEquals("Fay Moon", saveNickname("Fay Moon"));
        ProfileActivity profile = open(ProfileActivity.class);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, opens(profile, profile.findViewById(R.id.rl_sign))).setup().get();
        edit.et.setText("Hello there");
        click(edit.tl.tvRight);
        await(edit::isFinishing);
        assertEquals("Hello there", backendUser().getSignature());
        assertEquals("Hello there", UserCache.getInstance().getUser().getSignature());
        // The signature editor opened again without typing saves the shown text, so the backend
        // value stays the same.
        EditActivity again = Robolectric.buildActivity(EditActivity.class, opens(profile, profile.findViewById(R.id.rl_sign))).setup().get();
        click(again.tl.tvRight);
        await(again::isFinishing);
        assertEquals("Hello there", backendUser().getSignature());
    }

    @Test
    public void nicknameOverTheAreaLimitIsCut() {
        signedInMine("long@example.com");
        // In the first user's area the nickname is cut to 10 characters: the 15 typed become
        // "abcdefghij".
        assertEquals("abcdefghij", saveNickname("abcdefghijklmno"));
        // AREA_ID is set before the next login, so the new user is created in area 2, named "ar",
        // where the limit is 20: the 26 letters become the first 20.
        PrefsManager.getInstance().putInt("AREA_ID", 2);
        login("long-ar@example.com");
        assertEquals("ar", UserCache.getInstance().getUser().getAreaName());
        assertEquals("abcdefghijklmnopqrst", saveNickname("abcdefghijklmnopqrstuvwxyz"));
    }

    @Test
    public void genderIsChosenAndSaved() {
        ProfileActivity early = open(ProfileActivity.class); // no user loaded yet
        // The gender chooser defaults to item 0 even when no user is loaded yet.
        assertEquals(0, opens(early, early.findViewById(R.id.rl_gender)).getIntExtra("DEFAULT_ITEM", -1));
        signedInMine("gender@example.com");
        ProfileActivity profile = open(ProfileActivity.class);
        Intent choose = opens(profile, profile.findViewById(R.id.rl_gender));
        assertEquals(0, choose.getIntExtra("DEFAULT_ITEM", -1));
        ChooseActivity gender = Robolectric.buildActivity(ChooseActivity.class, choose).setup().get();
        // Item 1 of the gender list is what the backend then stores as Female.
        gender.list.performItemClick(null, 1, 1);
        click(gender.tl.tvRight);
        await(gender::isFinishing);
        assertEquals(Usertype.GenderType.Female, backendUser().getGender());
        assertEquals(Usertype.GenderType.Female, UserCache.getInstance().getUser().getGender());
    }

    @Test
    public void doNotDisturbIsSetAndEndsAfterThePeriod() {
        // Clears the timer an earlier test may have left, so this test starts without a running
        // countdown.
        DisturbTimer.instance = null;
        signedInMine("dnd@example.com");
        // The cached config's do-not-disturb period is set to 4 seconds, so the end comes within
        // the awaits.
        UserCache.getInstance().config = UserCache.getInstance().getConfig().toBuilder().setDndPeriod(4).build();
        SettingActivity setting = open(SettingActivity.class);
        assertFalse(setting.disturbSwitch.isChecked());
        click(setting.disturbSwitch);
        // Do-not-disturb only turns on after the ModeDialog's yes; the switch is then checked once
        // the cached user is Dnd.
        click(inDialog(setting, ModeDialog.class, R.id.tv_yes));
        await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Dnd);
        assertTrue(setting.disturbSwitch.isChecked());
        assertTrue(UserCache.getInstance().getDisturb().isDisturb());
        // DisturbTimer ends it after the config's period (4 s here; it counts the whole seconds left, so 3)
        await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Online);
        assertEquals(Usertype.OnlineStatus.Online, backendUser().getOnlineStatus());
        assertFalse(UserCache.getInstance().getDisturb().isDisturb());
        // on again: the period is counted again
        SettingActivity reopened = open(SettingActivity.class);
        click(reopened.disturbSwitch);
        click(inDialog(reopened, ModeDialog.class, R.id.tv_yes));
        await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Dnd);
        await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Online);
        // on again when the app closed (no timer left); started two hours later, Main's start-up ends it
        DisturbTimer.getInstance().setUserStatus(true);
        await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Dnd);
        // The timer is dropped and a start two hours back is stored as still on, so the new Main's
        // start-up sees the period long over and ends it at once.
        DisturbTimer.instance = null;
        PrefsManager.getInstance().putString("DISTURB_INFO", UserCache.getInstance().gson.toJson(new DisturbBean(System.currentTimeMillis() - 2 * 3600_000L, true)));
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !UserCache.getInstance().getDisturb().isDisturb());
        assertEquals(Usertype.OnlineStatus.Online, backendUser().getOnlineStatus());
        // and on again in Settings: counted again
        UserCache.getInstance().config = UserCache.getInstance().getConfig().toBuilder().setDndPeriod(4).build();
        SettingActivity again = open(SettingActivity.class);
        click(again.disturbSwitch);
        click(inDialog(again, ModeDialog.class, R.id.tv_yes));
        await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Dnd);
        await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Online);
    }

    @Test
    public void doNotDisturbSetElsewhereOrRecheckedEndsOnTimeAndAFailedEndIsSentAgain() {
        DisturbTimer.instance = null;
        // The backend's seed config is what Main's start-up loads, so it is set to 4 here and put
        // back in finally even when an assertion fails.
        int period = server.backend.seed.config.dndPeriod;
        server.backend.seed.config.dndPeriod = 4;
        try {
            // turned on on another device, so no start is saved here: Main's start-up counts a whole period
            me = login("dnd-elsewhere@example.com");
            // The status is set directly through the API and not through DisturbTimer, so no start
            // time is saved on this device.
            UserCache.getInstance().saveUser(get(new GMode().updateUserInfo(me.toBuilder().setOnlineStatus(Usertype.OnlineStatus.Dnd).build())));
            Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Online);
            // checked again while on: one countdown of the 3 whole seconds left, so it ends 2 s later
            DisturbTimer.getInstance().setUserStatus(true);
            await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Dnd);
            long on = System.currentTimeMillis();
            // Three checks while on start only one countdown; the end comes at least 1500 ms after
            // the status turned on, which leaves margin below the 2 s the comment above gives.
            for (int i = 0; i < 3; i++) DisturbTimer.getInstance().checkDisturb();
            await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Online);
            assertTrue(System.currentTimeMillis() - on >= 1500);
            // the backend can't be reached when the period ends: it is ended once it can be
            DisturbTimer.getInstance().setUserStatus(true);
            await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Dnd);
            ApiFactory.instance.channel.shutdownNow(); // with this user's stream, so no later test inherits it
            // The new factory points where no backend answers, so the timer's end call fails.
            ApiFactory.instance = new ApiFactory("127.0.0.1:1");
            DisturbTimer.getInstance().checkDisturb();
            // Three seconds are waited out so that the period ends while the backend cannot be
            // reached.
            long failed = System.currentTimeMillis() + 3000;
            await(() -> System.currentTimeMillis() > failed);
            ApiFactory.instance.channel.shutdownNow();
            // With the factory cleared, the next call builds one to the working backend, and the
            // pending end goes through; both the cache and the backend then read Online.
            ApiFactory.instance = null;
            await(() -> UserCache.getInstance().getUser().getOnlineStatus() == Usertype.OnlineStatus.Online);
            assertEquals(Usertype.OnlineStatus.Online, backendUser().getOnlineStatus());
        } finally {
            server.backend.seed.config.dndPeriod = period;
        }
    }

    @Test
    public void savesThatFailSaySoAndChangeNothing() {
        signedInMine("offline@example.com");
        SettingActivity setting = open(SettingActivity.class);
        // The language chooser intent is taken before the backend is cut, so the chooser can still
        // be built later.
        Intent language = opens(setting, setting.findViewById(R.id.rl_language));
        System.setProperty(GrpcConstant.HOST_PROPERTY, "127.0.0.1:1");
        ApiFactory.instance.channel.shutdownNow();
        ApiFactory.instance = null;
        // Each failed save shows one toast, so the count is compared against this baseline plus 1,
        // 2 and 3.
        int toasts = ShadowToast.shownToastCount();
        click(setting.disturbSwitch);
        click(inDialog(setting, ModeDialog.class, R.id.tv_yes));
        await(() -> ShadowToast.shownToastCount() > toasts);
        // The switch goes back off after the failed save.
        assertFalse(setting.disturbSwitch.isChecked());
        // on again, the dialog closed without confirming: off again
        click(setting.disturbSwitch);
        // Closing the ModeDialog with no also leaves the switch off.
        click(inDialog(setting, ModeDialog.class, R.id.tv_no));
        assertFalse(setting.disturbSwitch.isChecked());
        ChooseActivity gender = Robolectric.buildActivity(ChooseActivity.class, new Intent(main, ChooseActivity.class)
                .putExtra("INTENT_DATA", EnumBean.ChooseType.GENDER)).setup().get();
        gender.list.performItemClick(null, 1, 1);
        click(gender.tl.tvRight);
        await(() -> ShadowToast.shownToastCount() > toasts + 1);
        // The gender screen stays open after its save fails.
        assertFalse(gender.isFinishing());
        ChooseActivity lang = Robolectric.buildActivity(ChooseActivity.class, language).setup().get();
        lang.list.performItemClick(null, 1, 1);
        click(lang.tl.tvRight);
        click(inDialog(lang, TipDialog.class, R.id.tv_yes));
        await(() -> ShadowToast.shownToastCount() > toasts + 2);
        // The failed language save leaves the stored language empty and starts no restart.
        assertEquals("", PrefsManager.getInstance().getString("CURRENT_LANGUAGE"));
        assertEquals(null, shadowOf(lang).getNextStartedActivity());
    }

    /** Opens a host's video and taps the report or block entry of its sheet. */
    PlayVideoActivity reportSheet(int hostId, int item) {
        Intent video = new Intent(main, PlayVideoActivity.class).putExtra("INTENT_DATA", "http://127.0.0.1/media/h2001_live.mp4")
                .putExtra("INTENT_ANCHOR_ID", hostId).putExtra("INTENT_ANCHOR_NAME", "Maya");
        PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class, video).setup().get();
        click(play.findViewById(R.id.iv_report));
        // The sheet is the latest dialog shown, and its content layout's child at the index is
        // tapped.
        click(((BottomDialog) ShadowDialog.getLatestDialog()).lLayout_content.getChildAt(item));
        return play;
    }

    @Test
    public void reportedHostIsReportedAndHidden() {
        signedInMine("report@example.com");
        PlayVideoActivity play = reportSheet(2002, 0);
        // A reason must be chosen before yes sends the report.
        click(inDialog(play, ReportDialog.class, R.id.ll_reason2));
        click(inDialog(play, ReportDialog.class, R.id.tv_yes));
        await(() -> UserCache.getInstance().getReportAnchors().contains("2002"));
        // The backend's last report line begins with the user id and the reported host.
        assertTrue(server.backend.reports.get(server.backend.reports.size() - 1).startsWith(me.getId() + " reported host 2002"));
    }

    @Test
    public void blockedHostIsListedAndUnblocked() {
        signedInMine("block@example.com");
        PlayVideoActivity play = reportSheet(2003, 1);
        click(inDialog(play, TipDialog.class, R.id.tv_yes));
        await(() -> UserCache.getInstance().getReportAnchors().contains("2003"));
        BlacklistActivity list = open(BlacklistActivity.class);
        await(() -> list.mDataList.size() == 1);
        assertEquals(2003, list.mDataList.get(0).getId());
        RecyclerView rows = list.recycler.recyclerView;
        // measure(0, 0) uses UNSPECIFIED specs; with a 1000x1000 layout the first row exists so
        // its unblock button can be tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        click(rows.getChildAt(0).findViewById(R.id.iv_un_blacklist));
        await(() -> list.mDataList.isEmpty() && !UserCache.getInstance().getReportAnchors().contains("2003"));
        // The backend's block list is asked directly, and the reply read from replies must hold no
        // hosts.
        presenter.getAnchorList(User.AnchorListType.AnchorListBlock, "", 20);
        assertEquals(0, ((User.AnchorListReply) replies.next()).getAnchorsCount());
    }

    @Test
    public void aboutShowsTheVersionAndUpdateOpensTheStore() {
        signedInMine("about@example.com");
        SettingActivity setting = open(SettingActivity.class);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opens(setting, setting.findViewById(R.id.rl_about))).setup().get();
        // The About screen's version text ends with the build's version name.
        assertTrue(about.txt_vername.getText().toString().endsWith(BuildConfig.VERSION_NAME));
        Intent store = opens(setting, setting.findViewById(R.id.rl_update));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update row opens an ACTION_VIEW intent for the app's Play Store details page.
        assertTrue(store.getData().toString().startsWith("http://play.google.com/store/apps/details?id="));
    }

    @Test
    public void languageIsSwitchedAndSaved() {
        signedInMine("lang@example.com");
        SettingActivity setting = open(SettingActivity.class);
        Intent choose = opens(setting, setting.findViewById(R.id.rl_language));
        assertEquals(0, choose.getIntExtra("DEFAULT_ITEM", -1));
        // A second Settings screen is left open to check that it is made again in the new
        // language.
        ActivityController<SettingActivity> open = Robolectric.buildActivity(SettingActivity.class).setup();
        ChooseActivity language = Robolectric.buildActivity(ChooseActivity.class, choose).setup().get();
        // Item 1 of the language list is the "id" language; the TipDialog's yes confirms the
        // switch.
        language.list.performItemClick(null, 1, 1);
        click(language.tl.tvRight);
        click(inDialog(language, TipDialog.class, R.id.tv_yes));
        await(language::isFinishing);
        assertEquals("id", PrefsManager.getInstance().getString("CURRENT_LANGUAGE"));
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart of Main clears the task, so no old screen stays below it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("id", backendUser().getLang());
        // the open screen was re-created in the new language (the app has no translated strings)
        assertTrue(setting.isDestroyed());
        assertNotSame(setting, open.get());
        assertEquals("id", open.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // the new Main is set up before the old one is destroyed; the new one still hears the sign-out
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The old Main is destroyed only after the new one is set up; the sign-out below must
        // still reach and finish the new one.
        mainScreen.pause().stop().destroy();
        SettingActivity again = open(SettingActivity.class);
        click(again.findViewById(R.id.tv_sign_out));
        click(inDialog(again, TipDialog.class, R.id.tv_yes));
        await(restarted::isFinishing);
        assertEquals("", PrefsManager.getInstance().getString("TOKEN"));
    }

    @Test
    public void supportShowsTheFaqWithTheUsersInfo() {
        MineFragment mine = signedInMine("help@example.com");
        // The customer icon shows the FAQ at once; the user config is set later, so the test waits
        // for it.
        click(mine.getView().findViewById(R.id.iv_customer));
        assertNotNull(AIHelpSupport.getShownFaq());
        await(() -> AIHelpSupport.getUserConfig() != null && AIHelpSupport.getUserConfig().userId.equals("" + me.getId()));
        // A new user has no top-up, so the custom data carries "0".
        assertTrue(AIHelpSupport.getUserConfig().customData.contains("\"Last Top-up Amount\":\"0\""));
        // createdAt is in seconds, so it is multiplied by 1000 for Date and formatted with
        // Locale.US to match the custom data.
        String registered = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(me.getCreatedAt() * 1000L));
        assertTrue(AIHelpSupport.getUserConfig().customData.contains("\"Register at\":\"" + registered + "\""));
    }

    @Test
    public void streamPushesReachTheMineTabAndTheRewardDialog() {
        MineFragment mine = signedInMine("stream@example.com");
        // A reset drops the earlier stream, so the host status below comes over this user's
        // subscription.
        StreamManager.getInstance().reset();
        StreamManager streams = StreamManager.getInstance();
        AppUtils.subscribeHostStatus(Collections.singletonList(2002));
        // The seeded status comes first, then the change made on the backend arrives over the same
        // stream.
        await(() -> streams.onlineStatuses.get(2002) == Usertype.OnlineStatus.Online);
        server.backend.setHostStatus(2002, Usertype.OnlineStatus.Busy);
        await(() -> streams.onlineStatuses.get(2002) == Usertype.OnlineStatus.Busy);
        server.backend.pushReward(me.getId(), 50);
        // The reward push shows a DiamondsDialog with the amount, and the Mine tab's balance
        // follows it.
        assertEquals("+50", ((TextView) inDialog(main, DiamondsDialog.class, R.id.tv_diamonds)).getText().toString());
        await(() -> mine.tv_balance.getText().toString().endsWith(": 50"));
        assertEquals(50, UserCache.getInstance().getUser().getBalance());
        main = mainScreen.recreate().get(); // a rotation: the system makes the dialog again
        assertEquals("+50", ((TextView) inDialog(main, DiamondsDialog.class, R.id.tv_diamonds)).getText().toString());
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        signedInMine("avatar@example.com");
        // The storage permission is granted so the avatar tap starts the picker and does not ask
        // first.
        shadowOf(main.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ProfileActivity profile = open(ProfileActivity.class);
        click(profile.findViewById(R.id.rl_avatar));
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(main.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real JPEG of 1200x900 is written so that the cropper has something to decode.
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Handing back the picked file's URI makes Profile start the crop with UCrop.REQUEST_CROP.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // A real UCropActivity is built from that intent, and its result code and intent are
        // passed back to Profile.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The wait ends once the cached avatar is a file: URI; the backend must then hold the same
        // value, pointing to a non-empty file.
        await(() -> UserCache.getInstance().getUser().getAvatar().startsWith("file:"));
        String avatar = backendUser().getAvatar();
        assertEquals(avatar, UserCache.getInstance().getUser().getAvatar());
        assertTrue(new File(URI.create(avatar)).length() > 0);
        // a crop whose file is gone (decoded as on a device: no bitmap) uploads nothing and keeps the avatar
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        profile.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(new File(main.getCacheDir(), "gone.jpg"))));
        // The upload is skipped, so the backend avatar stays the one saved above.
        assertEquals(avatar, backendUser().getAvatar());
    }

    @Test
    public void installAttributionKeepsTheInstallId() {
        login("install@example.com");
        List<RefreshChannelEvent> refreshed = new ArrayList<>();
        // Collects RefreshChannelEvent so that the await can see that posting the attribution
        // triggered a refresh.
        RxBus.getInstance().subscribe(RefreshChannelEvent.class, refreshed::add);
        Bundle referrer = new Bundle();
        referrer.putString("install_referrer", "utm_source=ads");
        // A Play install referrer is posted with no Adjust attribution; the install id is stored
        // once the backend answers.
        PostDataToHostHelper.postAttribution(null, new ReferrerDetails(referrer), true);
        await(() -> PrefsManager.getInstance().getInt("INSTALL_ID") > 0 && !refreshed.isEmpty());

        // an organic Adjust attribution carries no campaign, creative, click label or cost
        AdjustAttribution organic = new AdjustAttribution();
        organic.trackerToken = "abc123";
        organic.trackerName = organic.network = "Organic";
        // The backend itself accepts the organic attribution and returns an install id.
        assertTrue(get(new GMode().reportAttribution(organic)).getInstallId() > 0);
        // The stored id is set to 0 so the following await sees the one postAttribution stores.
        PrefsManager.getInstance().putInt("INSTALL_ID", 0);
        PostDataToHostHelper.postAttribution(organic, null, false);
        await(() -> PrefsManager.getInstance().getInt("INSTALL_ID") > 0);
    }

    @Test
    public void pushMessagesReachTheAppsService() {
        // the service is the push SDK's: the app only registers it for the messaging action
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The intent is limited to the app's package, so exactly one service must resolve for the
        // messaging action.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        java.util.List<android.content.pm.ResolveInfo> services = app.getPackageManager().queryIntentServices(push, 0);
        assertEquals(1, services.size());
        assertEquals(com.hello.tinu.server.MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);
        // a notification message that Play services hands the service shows while the app is in the background
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        // The extra gcm.n.e set to "1" marks the intent as a notification message, with its title
        // and body.
        Robolectric.buildService(com.hello.tinu.server.MyFirebaseMessagingService.class).create().get()
                .handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.e", "1")
                        .putExtra("gcm.n.title", "Ana").putExtra("gcm.n.body", "Hello"));
        List<android.app.Notification> shown = shadowOf((android.app.NotificationManager)
                app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is shown, and it carries the pushed title.
        assertEquals(1, shown.size());
        assertEquals("Ana", shown.get(0).extras.getString(android.app.Notification.EXTRA_TITLE));
    }
}

/*
 * Holds four tab fragments in a ViewPager that keeps them all alive, and keeps the tab highlight
 * in step with paging. Start-up asks the presenter for the config; onNetSuccess stores the reply
 * and initialises IM, RTM, the ad configs and the DND check once each. It also fetches both
 * pay-channel lists and asks billing for their prices, and savePrices stores them when
 * GooglePayQuerySuccessEvent arrives. Bus events come in through on(), whose subscriptions
 * onDestroy disposes. The static started flag limits billing, order checks, the heartbeat service
 * and ad preloading to one run per process.
 */
package com.hello.tinu.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.SkuDetails;
import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.bean.dao.GoogleCommodity;
import com.hello.commonlib.bean.dao.HostInfo;
import com.hello.commonlib.event.AiAEvent;
import com.hello.commonlib.event.AiCallEvent;
import com.hello.commonlib.event.FirstRegisterEvent;
import com.hello.commonlib.event.LoginEvent;
import com.hello.commonlib.event.MessageShowEvent;
import com.hello.commonlib.event.RefreshConfigEvent;
import com.hello.commonlib.event.ShowLikeEvent;
import com.hello.commonlib.event.UpdateBannerEvent;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.CustomDragView;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.dialog.AnchorDialog;
import com.hello.tinu.dialog.DiamondsDialog;
import com.hello.tinu.dialog.LikeDialog;
import com.hello.tinu.dialog.PayDialog;
import com.hello.tinu.dialog.RespectDialog;
import com.hello.tinu.event.GooglePayErrorEvent;
import com.hello.tinu.event.GooglePayQuerySuccessEvent;
import com.hello.tinu.event.main.MainChargeSuccessEvent;
import com.hello.tinu.event.main.MainGooglePayErrorEvent;
import com.hello.tinu.fragment.HomeFragment;
import com.hello.tinu.fragment.MatchFragment;
import com.hello.tinu.fragment.MessageFragment;
import com.hello.tinu.fragment.MineFragment;
import com.hello.tinu.server.HeartbeatService;
import com.hello.tinu.utils.CheckOrderUtils;
import com.hello.tinu.utils.DisturbTimer;
import com.hello.tinu.utils.MyUtils;
import com.hello.tinu.utils.RtmUtils;
import com.hello.tinu.utils.TopUpUtil;
import com.hello.tinu.utils.google.GoogleBillingHelper;

import java.util.ArrayList;
import java.util.List;

import app.chat.AppUtils;
import app.chat.DateTimeUtil;
import app.chat.FileUtil;
import app.chat.PrefsManager;
import app.chat.RongImManager;
import app.chat.RxBus;
import app.common.CommonUtils;
import app.ui.ConversationRouter;
import app.session.UserCache;

import io.grpc.Status;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import pb.Usertype;
import pb.user.User;

/**
 * The main screen: the Home, Match, Messages and Mine tabs over a ViewPager, the unread badge on
 * Messages, and the start-up that needs a signed-in user (config with its ad rewards, pay channels,
 * IM, RTM, billing, pending orders, heartbeat, ad preloading, the do-not-disturb check).
 */
public class MainActivity extends BaseActivity<GPresenter, GMode> implements HContract.View<User.ConfigReply> {
    public FrameLayout unReadLayout;
    public TextView unreadView;
    public TextView tv_time;
    public ViewPager main_layout;
    public CustomDragView cdv;
    /**
     * Indexed by tab position. selectTab loops over main_tabs and uses the same index in
     * main_images, so main_images must be at least as long.
     */
    public RelativeLayout[] main_tabs;
    public ImageView[] main_images;

    /**
     * The order fixes the tab indexes: 0 Home, 1 Match, 2 Messages, 3 Mine, which onClick and
     * selectTab assume.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public int curIndex;
    /**
     * Static, so it outlives this activity; a Main recreated in the same process skips the
     * one-time start-up.
     */
    public static boolean started;

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        super.initView();
        fragments.add(new HomeFragment());
        fragments.add(new MatchFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        // A limit of 3 keeps all four pages alive, so switching tabs never recreates a fragment.
        main_layout.setOffscreenPageLimit(fragments.size() - 1);
        main_layout.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Hands out the instances created above; the pager asks only for positions it
                // holds no fragment for.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        main_layout.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the first page shown, so tab 0 is marked by hand.
        selectTab(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A config refresh goes through the same onNetSuccess and onNetFailed as start-up.
        on(RefreshConfigEvent.class, event -> mPresenter.getConfig(this));
        on(LoginEvent.class, event -> signedOut());
        on(MessageShowEvent.class, this::showMessage);
        // a new user's reward from the stream
        on(FirstRegisterEvent.class, event -> new DiamondsDialog(event.num).show(getSupportFragmentManager()));
        // the stream's AI call and virtual video call ring as the call screen
        on(AiCallEvent.class, event -> ring(event.anchor, 1118483, null));
        on(AiAEvent.class, event -> ring(event.data.anchor, 1118484, event.data.videoUrl));
        // Play's outcome for the pay sheet that the first-recharge offer opened
        on(MainChargeSuccessEvent.class, event -> {
            if (payDialog == null || !payDialog.isShowing()) return;
            CommonUtils.showToast(this, getString(R.string.charge_success));
            payDialog.dismiss();
        });
        on(MainGooglePayErrorEvent.class, event -> {
            if (payDialog == null || !payDialog.isShowing()) return;
            CommonUtils.dismissLoading();
            payDialog.dismiss();
            new MyUtils().showGoogleError(this, new GooglePayErrorEvent(event.errorCode));
        });
        // a call summary asks for the app's rating, until the user has rated it well
        on(ShowLikeEvent.class, event -> {
            if (event.show && !PrefsManager.getInstance().getBoolean("CALL_RATE")) new LikeDialog().show(getSupportFragmentManager());
        });
        // The unread count of private conversations drives the Messages badge through showUnread.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this::showUnread, Conversation.ConversationType.PRIVATE);
        on(GooglePayQuerySuccessEvent.class, event -> savePrices(event.list));
    }

    @Override
    public void initData() {
        super.initData();
        // As the HContract view, this activity gets the reply in onNetSuccess or onNetFailed.
        mPresenter.getConfig(this);
        // the rules notice on the hand-over from Login: INTENT_DATA alone, which Login sets true at every
        // sign-in though it has the user's is_new at hand (kept as IS_NEW_USER); a start from Splash has none
        if (getIntent().getBooleanExtra("INTENT_DATA", false)) new RespectDialog().show(getSupportFragmentManager());
        // the coin and VIP offers the call, chat and recharge sheets read from the cache
        for (boolean vip : new boolean[]{false, true}) {
            mModel.getPayChannel(PrefsManager.getInstance().getString("GOOGLE_CURRENCY_CODE"), vip).subscribe(new ApiObserver<User.PayChannelReply>() {
                @Override
                public void onSuccess(User.PayChannelReply reply) {
                    UserCache.getInstance().savePayChannel(reply, vip);
                    askPrices(reply, vip);
                    // Only the coin reply starts the first-recharge check; post queues it on the
                    // main thread.
                    if (!vip) cdv.post(firstCharge);
                }

                @Override
                public void onError(Status.Code error) {
                }
            });
        }
        if (!started) {
            started = true;
            GoogleBillingHelper.init(this);
            CheckOrderUtils.checkAllOrder();
            startService(new Intent(this, HeartbeatService.class));
            // the ads the conversation list, the chat and the free-coins screen show; none for VIP
            if (!UserCache.getInstance().isVip()) {
                MyUtils.getInstance().preloadAT(this, "b62c442e75ee89");
                MyUtils.getInstance().preloadAT(this, "b62c442dca630d");
                MyUtils.getInstance().preloadRewardAt(this, "YOUR_REWARD_PLACEMENT_ID");
            }
        }
    }

    /**
     * Tab taps only move the pager; the page listener then updates the highlight.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_home) {
            main_layout.setCurrentItem(0);
        } else if (id == R.id.tab_match) {
            main_layout.setCurrentItem(1);
        } else if (id == R.id.tab_message) {
            main_layout.setCurrentItem(2);
        } else if (id == R.id.tab_mine) {
            main_layout.setCurrentItem(3);
        }
    }

    /** Billing looks up the store prices of the Google channel's products (GooglePayQuerySuccessEvent brings them). */
    public void askPrices(User.PayChannelReply reply, boolean vip) {
        // Only products of Google-type channels are collected. E.g. a coin reply with three Google
        // commodities calls setSkus(those three, null) and then queryInventoryInApp; a VIP reply
        // fills the subscription slot and queries subscriptions.
        List<String> skus = new ArrayList<>();
        for (Usertype.PayChannel channel : reply.getPayChannelsList()) {
            if (channel.getPayType() != Usertype.PayType.Google) continue;
            for (Usertype.Commodity commodity : channel.getCommoditiesList()) skus.add(commodity.getSku());
        }
        String[] array = skus.toArray(new String[0]);
        GoogleBillingHelper.setSkus(vip ? null : array, vip ? array : null);
        if (vip) GoogleBillingHelper.queryInventorySub(this);
        else GoogleBillingHelper.queryInventoryInApp(this);
    }

    /** Keeps the user's store prices, which the offers show (CommonUtils.formatGooglePrice). */
    public void savePrices(List<SkuDetails> list) {
        // A null list is ignored.
        if (list == null) return;
        for (SkuDetails details : list) {
            GoogleCommodity price = new GoogleCommodity();
            // Starts from the stored record with the same product id when there is one, otherwise
            // from a new one; if several match, the last one wins.
            for (GoogleCommodity c : CommonUtils.getGoogleCommodities()) if (details.getSku().equals(c.productId)) price = c;
            price.userId = UserCache.getInstance().getUserIdString();
            price.productId = details.getSku();
            price.price = details.getPrice();
            // Overwritten for each product, so the last product's currency is the one later
            // getPayChannel requests send.
            PrefsManager.getInstance().putString("GOOGLE_CURRENCY_CODE", details.getPriceCurrencyCode());
            CommonUtils.boxStore.boxFor(GoogleCommodity.class).put(price);
        }
    }

    /** The pay sheet that the first-recharge offer opened. */
    public PayDialog payDialog;

    /**
     * The first-recharge offer floats over the tabs with its time left while the user may take it
     * (within 24 h of sign-up, no deposit yet); a tap opens it (AnchorDialog), its price the pay sheet.
     */
    public final Runnable firstCharge = new Runnable() {
        @Override
        public void run() {
            // Clearing pending runs first keeps a second post, e.g. from another coin reply, from
            // starting a second countdown loop.
            cdv.removeCallbacks(this);
            Usertype.User user = UserCache.getInstance().getUser();
            // createdAt is in seconds and left in milliseconds. E.g. created at 1,000,000 s, now
            // 1,050,000,000 ms: failTime is 1,086,400, and left is 1,086,400,000 − 1,050,000,000 =
            // 36,400,000 ms, about 10 h 7 min.
            long failTime = user.getCreatedAt() + 24 * 60 * 60;
            long left = failTime * 1000 - System.currentTimeMillis();
            Usertype.Commodity commodity = TopUpUtil.getFirstCharge();
            // If any condition fails, the offer is hidden and nothing is posted again, so the loop
            // ends.
            boolean offer = left > 0 && commodity != null && user.getDeposit() == 0;
            cdv.setVisibility(offer ? View.VISIBLE : View.GONE);
            if (offer) {
                tv_time.setText(DateTimeUtil.formatTimeOfDay(left));
                // The tap handler is replaced on every tick but captures the same deadline and
                // commodity; the pay sheet it opens is kept in payDialog for the charge events.
                cdv.clickListener = () -> new AnchorDialog(MainActivity.this, failTime, commodity, (c, isMark) ->
                        (payDialog = new PayDialog(MainActivity.this, R.style.email_dialog, c, isMark, "")).show()).show(getSupportFragmentManager());
                // Ticks every second, so the countdown text stays current until the offer ends.
                cdv.postDelayed(this, 1000);
            }
        }
    };

    public int getCurIndex() {
        return curIndex;
    }

    /**
     * Marks the chosen tab selected (icon and label) and the others not.
     */
    public void selectTab(int index) {
        // getCurIndex reads this value.
        curIndex = index;
        for (int i = 0; i < main_tabs.length; i++) {
            main_tabs[i].setSelected(i == index);
            main_images[i].setSelected(i == index);
        }
        // The flag tells initTopMsgView whether Messages (index 2) is the selected tab.
        initTopMsgView(index == 2);
    }

    public void showUnread(int count) {
        // E.g. 150 shows "99+". A count of 0 hides the badge, although its text is still set to
        // "0".
        unReadLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * Keeps the config for the screens that read it, connects the IM and RTM with its keys once,
     * and tells the home list to show the config's banners.
     */
    @Override
    public void onNetSuccess(User.ConfigReply config) {
        // Kept in memory for the screens that read it and written to CONFIG_INFO as protobuf
        // bytes.
        UserCache.getInstance().config = config;
        FileUtil.writeFile(this, config.toByteArray(), "CONFIG_INFO");
        // The flag lives on MyApplication, so a recreated Main does not initialise IM again. A
        // config with a blank key leaves IM waiting for a later config.
        if (!MyApplication.isInitConfig && !config.getRcAppKey().isEmpty()) {
            RongImManager.init(MyApplication.getMyInstance(), this, config.getRcAppKey());
            MyApplication.isInitConfig = true;
        }
        // A null appKey means RTM is not yet initialised; the login uses the current user's id and
        // RTM token.
        if (RtmUtils.getInstance().appKey == null && !config.getAgoraAppId().isEmpty()) {
            RtmUtils.getInstance().init(getApplicationContext(), config.getAgoraAppId());
            RtmUtils.getInstance().loginRtm(UserCache.getInstance().getUserIdString(), UserCache.getInstance().getUser().getAgoraRtmToken(), false);
        }
        for (Usertype.AdConfig ad : config.getAdConfigsList()) MyUtils.setAdConfig(ad);
        // once per app start, with the config's period: ends a DND that ran out while the app was closed
        if (DisturbTimer.instance == null) DisturbTimer.getInstance().checkDisturb();
        // Sent for every config reply, refreshes included.
        RxBus.getInstance().subject.onNext(new UpdateBannerEvent());
    }

    /**
     * The backend refuses a banned user everything but the ban notice: the login screen shows it.
     */
    @Override
    public void onNetFailed(Status.Code error) {
        // Any other failure is ignored here, with no retry.
        if (error == Status.Code.PERMISSION_DENIED) {
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to the app.
            startActivity(new Intent(this, LoginActivity.class).putExtra("INTENT_IS_BANNED", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    /**
     * The in-app banner for a message that arrives off the Messages screens, on the screen in
     * front (the router's activity) for 3 s; a tap opens its conversation.
     */
    public void showMessage(MessageShowEvent event) {
        ConversationRouter router = BaseApplication.notificationView;
        // Skipped while the router's activity is finishing, since a banner added there would never
        // be seen.
        if (BaseApplication.isMessage || router == null || router.activity.isFinishing()) {
            return;
        }
        ViewGroup root = router.activity.findViewById(android.R.id.content);
        // Inflated against root for its layout params but not attached yet; addView below attaches
        // it.
        View banner = LayoutInflater.from(router.activity).inflate(R.layout.layout_message_show, root, false);
        ((TextView) banner.findViewById(R.id.tv_name)).setText(event.userName);
        ((TextView) banner.findViewById(R.id.tv_content)).setText(event.content);
        CommonUtils.loadImage(event.userIcon, banner.findViewById(R.id.iv_icon), true);
        // The fade also removes the banner when it ends, and it goes to routeToConversation along
        // with the event.
        AnimatorSet hide = new AnimatorSet();
        hide.play(ObjectAnimator.ofFloat(banner, "alpha", 1f, 0f));
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(banner);
            }
        });
        banner.setOnClickListener(v -> router.routeToConversation(event, hide, 0));
        root.addView(banner);
        // The fade starts 3000 ms after the banner is added.
        banner.postDelayed(hide::start, 3000);
    }

    /**
     * Keeps the calling host for the call screen and opens it with the call's type, unless the user
     * is in a call, matching or watching an ad.
     */
    public void ring(Usertype.AnchorInfo anchor, int callType, String videoUrl) {
        // A busy user's ring is dropped, not queued.
        if (BaseApplication.isCalling || BaseApplication.isMatch || BaseApplication.isLooking) {
            return;
        }
        // An existing record for the host is updated, so its other stored fields survive;
        // otherwise a new one is made.
        HostInfo hostInfo = CommonUtils.findHostInfo(anchor.getId() + "");
        if (hostInfo == null) hostInfo = new HostInfo();
        hostInfo.uid = anchor.getId() + "";
        hostInfo.nickname = anchor.getNickname();
        hostInfo.portrait = anchor.getAvatar();
        hostInfo.charge = anchor.getPrice();
        hostInfo.version = anchor.getVersion();
        // Saved before CallActivity starts, so the call screen can find the host.
        CommonUtils.boxStore.boxFor(HostInfo.class).put(hostInfo);
        startActivity(new Intent(this, CallActivity.class).putExtra("INTENT_ANCHOR_ID", anchor.getId())
                .putExtra("INTENT_CALL_TYPE", callType).putExtra("INTENT_AIA_URL", videoUrl));
    }

    /**
     * After a sign-out: the app's user data goes (stored token and area, IM, stream) with the user in
     * memory, and the login screen replaces this one.
     */
    public void signedOut() {
        // Stored data goes before the user in memory, then the login screen starts; finish keeps
        // Back from returning here.
        AppUtils.clearUserData();
        UserCache.getInstance().user = null;
        BaseApplication.getInstance().setmUser(null);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /** Main's own subscriptions: a Main destroyed after a newer one (a language switch) leaves the newer one's. */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Bus subscriptions made here are the ones disposed in onDestroy.
     */
    public <T> void on(Class<T> eventType, Consumer<T> next) {
        subscriptions.add(RxBus.getInstance().subscribe(eventType, next));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second countdown, which would otherwise keep updating views of a destroyed
        // screen.
        cdv.removeCallbacks(firstCharge);
        subscriptions.dispose();
    }
}

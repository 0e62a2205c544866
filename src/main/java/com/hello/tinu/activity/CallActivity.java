package com.hello.tinu.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.bean.dao.HostInfo;
import com.hello.commonlib.bean.msg.GiftMessage;
import com.hello.commonlib.bean.msg.RTMGiftMessage;
import com.hello.commonlib.bean.msg.RtmMessage;
import com.hello.commonlib.bean.msg.TipsMessage;
import com.hello.commonlib.event.CallEndEvent;
import com.hello.commonlib.event.CallEvent;
import com.hello.commonlib.event.CameraEvent;
import com.hello.commonlib.event.RongCloudEvent;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.CircleImageViewStroke;
import com.hello.commonlib.widget.FreeView;
import com.hello.commonlib.widget.MagicTextView;
import com.hello.commonlib.widget.ShapeIndicator;
import com.hello.tinu.R;
import com.hello.tinu.adapter.ChoseGiftAdapter;
import com.hello.tinu.adapter.GiftListAdapter;
import com.hello.tinu.dialog.BalanceDialog;
import com.hello.tinu.dialog.ChargeDialog;
import com.hello.tinu.dialog.PayDialog;
import com.hello.tinu.dialog.PayErrorDialog;
import com.hello.tinu.event.call.CallChargeCancelEvent;
import com.hello.tinu.event.call.CallChargeSuccessEvent;
import com.hello.tinu.event.call.CallGooglePayErrorEvent;
import com.hello.tinu.event.call.CallGooglePayEvent;
import com.hello.tinu.utils.AnimGiftUtil;
import com.hello.tinu.utils.MyUtils;
import com.hello.tinu.utils.RtcUtils;
import com.hello.tinu.utils.RtmUtils;
import com.hello.tinu.utils.TopUpUtil;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.util.LogUtils;

import app.common.CommonUtils;
import app.session.UserCache;
import app.chat.PrefsManager;
import app.chat.VideoPlayer;
import app.chat.rtc.RtcEventHandler;
import app.chat.AppUtils;
import app.chat.TimeUtils;
import app.chat.DateTimeUtil;
import app.chat.LocalLogger;
import app.chat.Logger;
import app.chat.RongImManager;
import app.chat.RxBus;
import app.ui.SoundPlayer;

import io.grpc.Status;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pb.Usertype;
import pb.user.User;

/**
 * 处理
 * 1.1主播来电，用户拨打
 * 1.2主播来电，主播拨打
 * 1.3主播来电，aia推流拨打
 */
public class CallActivity extends BaseActivity<GPresenter, GMode> implements HContract.View<Usertype.AnchorInfo> {
    /**
     * Stays 0 until it is parsed from the channel-id extra in initView or assigned from the
     * makeCall reply. doEndCall_Local treats 0 as "no server call exists yet" and then only leaves
     * the channel instead of calling hangCall.
     */
    public long callId = 0; //通话id
    public int anchorId;  //主播id
    /**
     * Selects the flow throughout the screen. For 1118484, setTime skips the paid-time check in
     * refreshService and ends the call by itself after 25 seconds, and the balance handler does
     * not start the countdown.
     */
    public int callType; //来电形式
    public int areaId; //当前地区
    /**
     * Created with the activity on the UI thread, so posted runnables run there. It carries the
     * delayed ring, the 30-second no-answer runnable and delayed balance updates. onDestroy clears
     * and nulls it, which is why most callers check it for null first.
     */
    public Handler handler = new Handler();
    /**
     * Lets endAiA run its body at most once. Both the 25-second limit in setTime and the player's
     * end callback call endAiA.
     */
    public boolean isAIAEnd;
    public String aiaUrl;
    public String nickName;//主播昵称
    public String avatar;//主播头像
    public RotateAnimation turntableAnim;
    public NumAnim giftNumAnim;
    /**
     * Area id that sendGift passes with each gift. onNetSuccess sets it to the anchor's area in
     * either branch of its comparison. It stays 0 if no anchor info arrives.
     */
    public int chooseAreaId;//选择礼物的地区id
    public TranslateAnimation inAnim, outAnim;
    /**
     * Count shown on the newest gift row. showGiftView resets it to 1 when it creates a row and
     * increments it when the same gift repeats on the last row.
     */
    public int msgCount = 0;//当前礼物份数
    /**
     * Queue of gifts that are waiting for a row. Each entry is a map with the keys tag, gifttype
     * and gifts. The list is synchronized because showGiftView appends on the UI thread while the
     * autoAddGift timer thread reads and removes entries.
     */
    public List<HashMap<String, Object>> cacheGift = Collections.synchronizedList(new ArrayList<>());
    /**
     * Pool of inflated gift rows. addListGiftView takes rows from it, and each row adds itself
     * back when it is detached from the window, so rows are reused instead of inflated again.
     */
    public List<View> giftViewCollection = new ArrayList<>();
    public boolean finished;//是否结束
    /**
     * Remaining seconds of paid time. Balance events and updateCall replies set it, and the
     * countdown task lowers it by one each second.
     */
    public int countdownDuration = 0;
    /**
     * Second of the call at which the paid time runs out: the server's current duration plus its
     * disconnect offset. -1 means unknown, and refreshService ignores it then. For example,
     * currentDuration 40 and disconnectAt 120 give 160, so the tick at second 161 ends the call.
     */
    public int totalCallTime = -1;
    @BindView(R.id.iv_remote_user_logo)
    public CircleImageViewStroke ivRemoteUserLogo;//对方头像
    @BindView(R.id.tv_remote_user_name)
    public TextView tvRemoteUserName;//对方姓名
    //操作区
    @BindView(R.id.iv_remote_answer_call)
    public LottieAnimationView ivRemoteAnswerCall; //接听
    @BindView(R.id.ll_set_container)
    public LinearLayout llSet;//通话中显示
    @BindView(R.id.fl_change_camera)
    public FrameLayout fl_change_camera; //切换镜头
    @BindView(R.id.fl_charge_diamonds)
    public FrameLayout fl_charge_diamonds;//充值钻石
    @BindView(R.id.fl_mute)
    public FrameLayout fl_mute;//静音
    @BindView(R.id.fl_chose_gift)
    public FrameLayout fl_chose_gift;//选择礼物
    @BindView(R.id.ll_chose_gift)
    public LinearLayout ll_chose_gift;//选择礼物
    @BindView(R.id.iv_gift_menu)
    public LottieAnimationView ivGiftMenu;
    //时间
    @BindView(R.id.tv_time)
    public TextView tvTime; //通话时长

    @BindView(R.id.tv_charge)
    public TextView tv_charge;

    @BindView(R.id.tv_balance)
    public TextView tv_balance;

    @BindView(R.id.iv_go)
    public ImageView iv_go;

    @BindView(R.id.tv_free)
    public TextView tv_free;


    @BindView(R.id.ll_time_container)
    public LinearLayout llTimeContainer;//时长按钮视图
    @BindView(R.id.iv_video_chat_hang_up)
    public ImageView ivVideoChatHangUp; //挂断视图

    //礼物

    @BindView(R.id.ll_warn_set)
    public LinearLayout llWarnSet;
    @BindView(R.id.tv_warn)
    public TextView tvWarn;
    @BindView(R.id.ll_gift_show_container)
    public LinearLayout llGiftShowContainer;
    @BindView(R.id.indicator_circle)
    public ShapeIndicator indicatorCircle;
    @BindView(R.id.rl_gift_container)
    public RelativeLayout rlGiftContainer; //礼物列表视图
    @BindView(R.id.vp_gift)
    public ViewPager vpGift;

    @BindView(R.id.tv_answer_time)
    public TextView tv_answer_time;

    @BindView(R.id.iv_mute)
    public ImageView ivMute;

    public boolean isMuted;

    @BindView(R.id.tv_host_name)
    public TextView tvHostName;
    @BindView(R.id.remote_video_container)
    public FrameLayout remoteVideoViewContainer; //远程窗口
    @BindView(R.id.local_video_container)
    public FreeView localVideoViewContainer; //本地窗口
    @BindView(R.id.ll_price)
    public LinearLayout llPrice;
    @BindView(R.id.tv_remote_charge_price)
    public TextView tvRemoteChargePrice;
    public int price;
    @BindView(R.id.rl_remote_container)
    public RelativeLayout rlRemoteContainer; //远程用户视图
    @BindView(R.id.tv_waiting_text)
    public TextBannerView tvWaitingText; //远程等待文案
    @BindView(R.id.ll_countdown)
    public LinearLayout llCountdown; //倒计时区域
    @BindView(R.id.tv_countdown)
    public TextView tvCountdown;//倒计时

    /**
     * Each java.util.Timer below runs its tasks on its own background thread. onDestroy cancels
     * all seven through releaseTimer.
     */
    public Timer callDialTimer; //拨号计时器
    public Timer videoCallTimer; //通话计时器
    public Timer callAnswerTimer; //应答计时器
    public Timer giftTimer; //礼物消失计时器
    public Timer timeAuto; //礼物自动添加计时器
    public Timer countDownTimer; //倒计时计时器
    public Timer showChargeTimer; //充值判断计时器
    /**
     * Seconds since the outgoing invitation was sent. The dial task cancels the invitation when
     * this reaches exactly 30.
     */
    public int callDialTime = 0; //拨号时长
    /**
     * onVideoConnected sets this. onStart replays the ring only while it is false, so returning to
     * the screen mid-call stays silent.
     */
    public boolean isAnswer = false; //来电时是否已接听（取消倒计时）
    /**
     * Seconds left for the anchor to join after the user answers. callAnswerTimer counts down from
     * 16: the first tick shows 00:15, and reaching 0 ends the call as NoAnswer.
     */
    public int callAnswerTime = 16;
    public int videoCallTime = 0; //通话时长
    /**
     * Seconds since the controls were last shown. The call tick hides them through setVisible when
     * this is exactly 10, and setVisible resets it to 0 when it shows them again.
     */
    public int visibleTime = 0; //通话10秒后隐藏操作区
    /**
     * Fixed pool of five threads. It loads the top-up list and registers the RxBus subscriptions
     * off the UI thread, and onDestroy shuts it down.
     */
    public ExecutorService service;
    /**
     * True while the call controls are hidden. Only setVisible toggles it.
     */
    public boolean isFullScreen; //是否全屏
    /**
     * Formatted current time that updateCall_Local parses as an int and sends to updateCall as the
     * last update time.
     */
    public String createCallTime; //创建时间
    public String channelId;
    public Usertype.GiftConfig chooseGift; //选择礼物
    /**
     * Single task that delayShowChargeDialog schedules to open the charge dialog on the UI thread.
     * A TimerTask can be scheduled only once, so this path can show the dialog at most once per
     * activity.
     */
    public TimerTask showChargeTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(CallActivity.this::showChargeDialog);
        }
    };
    /**
     * Current countdown task, kept so that startCountdown can cancel it before it creates a new
     * one.
     */
    public TimerTask task = null;
    public PlayerView playerView;
    /**
     * True from onVideoConnected until onDestroy. Payment events use it to end calls that never
     * connected, and taps on the full-screen video are ignored while it is false.
     */
    public boolean isVideoConnected; //视频是否已接通

    /**
     * Anchor profile. For incoming calls it comes from the local HostInfo store, and for outgoing
     * calls onNetSuccess rebuilds it from anchor info. Its rtc_token is the join token used when
     * answering, and its charge is the per-minute price compared with the balance.
     */
    public HostInfo hostInfo = null;
    /**
     * Render targets. mLocalVideo starts in the full-screen container, mRemoteVideo is created
     * once, and mAiACanvas wraps the stream player for 1118484. switchView moves each of them
     * between the two containers.
     */
    public VideoCanvas mLocalVideo;
    public VideoCanvas mRemoteVideo;
    public VideoCanvas mAiACanvas;
    /**
     * Anchor version, taken from anchor info or hostInfo. sendVideoStatusMessage sends the
     * duration tip to the anchor only when this is above 0, and otherwise saves the tip locally.
     */
    public int version;
    /**
     * Makes the setup in onUserJoined run once, even if the engine reports the join again.
     */
    public boolean userJoined;
    /**
     * Makes updateCall_Local send updateCall only once per screen. Later balance changes arrive
     * through the RxBus balance event.
     */
    public boolean updating;
    /**
     * Set when an outgoing dial finds the balance below the price. The refuse button then just
     * leaves, with no invitation to cancel.
     */
    public boolean noBalance;
    public BalanceDialog balanceDialog;
    public PayDialog payDialog;
    /**
     * Set when an incoming 1118482 call times out unanswered. A later user hang-up event then
     * reports NoAnswer instead of HangByUser.
     */
    public boolean isCallEnd = false;
    public boolean callError;
    /**
     * Makes doEndCall_Local call hangCall at most once. Later calls only leave the channel.
     */
    public boolean isEndCall;
    public String errorCodeContent;
    public PayErrorDialog payErrorDialog;
    public boolean isAiCall;
    /**
     * Set when the user cancels the charge dialog on a 1118482 call. The user-hang-up event then
     * skips hangCall and only leaves.
     */
    public boolean isNoBalance = false;
    public MyUtils myUtils;
    public SoundPlayer player;

    @BindView(R.id.big_gift_view)
    public LottieAnimationView big_gift_view;

    /**
     * Queue of full-screen animation URLs. Index 0 is the one playing, and the animator listener
     * in initLottie removes it when it ends.
     */
    public List<String> bigGiftList;
    /**
     * Up to six top-up commodities, shown by each BalanceDialog this screen opens.
     */
    public List<Usertype.Commodity> data = new ArrayList<>();
    /**
     * True between a pay-start event and a charge-cancel event. It decides whether a charge
     * success shows a toast and closes the pay dialog.
     */
    public boolean isCharge;
    /**
     * Stops startCountdown from starting a second countdown. It is cleared when a balance event
     * arrives or the countdown reaches 0.
     */
    public boolean isCountdown;
    /**
     * Lets updateCall retry once after an error. A second failure in a row ends the call as
     * InsufficientBalance.
     */
    public boolean tryUpdate = false;

    /**
     * Runs on a pool thread from initData. Copies the first six top-up items into data, or all of
     * them if there are six or fewer. For example, nine items give six and four give four. A null
     * list leaves data empty.
     */
    private void initBalance() {
        UserCache.getInstance().getPayChannel(false).getPayChannelsList();
        List<Usertype.Commodity> topUpList = TopUpUtil.getTopUpList();
        if (topUpList != null) {
            if (topUpList.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    data.add(topUpList.get(i));
                }
            } else {
                data.addAll(topUpList);
            }
        }
    }


    /**
     * Prepares the slide-in and slide-out animations for gift rows, a rotation, the count-pop
     * animator and the big-gift queue. The big view's listener chains queued animations: each end
     * removes the head of bigGiftList and plays the next one, or hides the view when the queue is
     * empty.
     */
    private void initLottie() {
        inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_in);
        outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_out);
        // One full turn about the view's centre per second. setRepeatCount(4) adds four repeats,
        // giving five turns in all.
        turntableAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turntableAnim.setDuration(1000);
        turntableAnim.setRepeatCount(4);//重复4次
        turntableAnim.setFillAfter(true); // 设置为true，动画转化结束后被应用
        turntableAnim.setInterpolator(new DecelerateInterpolator());
        giftNumAnim = new NumAnim();
        bigGiftList = new ArrayList<>();
        big_gift_view.setVisibility(View.GONE);
        big_gift_view.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                big_gift_view.setVisibility(View.VISIBLE);
                Log.d("", "onAnimationStart: 开始播放动画");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.d("", "onAnimationStart: 动画播放结束");
                // Drops the finished URL. showGiftView appends URLs at the tail and starts index 0
                // only while the view is not visible, so the head is the animation that just
                // ended.
                bigGiftList.remove(0);
                if (bigGiftList.size() > 0) {
                    playBigGift(bigGiftList.get(0));
                } else {
                    big_gift_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                big_gift_view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        big_gift_view.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable error) {
                Logger.errorChunked("" + error);
            }
        });
    }


    /**
     * Leaves any channel still joined from an earlier call before installing this screen's event
     * handler. It then initialises the engine with the configured app id, applies the encoder and
     * camera settings and attaches the local preview. setCallConfig does nothing, and
     * setLocalFrame skips binding, if the engine is still null.
     */
    private void initRtc() {
        // 先离开可能残留的频道
        if (RtcUtils.getInstance().getRtcEngine() != null) {
            RtcUtils.getInstance().getRtcEngine().leaveChannel();
        }
        RtcUtils.getInstance().setHandlerCallBack(rtcCallBack);
        RtcUtils.getInstance().initRtc(this, UserCache.getInstance().getConfig().getAgoraAppId());
        setCallConfig();
        setLocalFrame();
    }


    //开启计时
    public void setTime() {
        // One-second tick, started once the call connects. Each run adds a second to the call
        // duration and the controls counter, hides the controls at 10 seconds and updates the
        // label. Outside 1118484 it checks the paid-time limit; for 1118484 it ends the call
        // through endAiA once 25 seconds have passed.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                videoCallTime = videoCallTime + 1;
                visibleTime++;
                if (!isFullScreen && visibleTime == 10 && callType != 1118484) {
                    runOnUiThread(CallActivity.this::setVisible);
                }
                showCallTime(videoCallTime);
                if (callType != 1118484) {
                    refreshService(videoCallTime);
                }
                Log.d("VideoCallTime", "videoCallTime = " + videoCallTime);
                // 5 * 5 is 25 seconds. The tick keeps firing afterwards, but isAIAEnd stops endAiA
                // from running a second time.
                if (callType == 1118484 && videoCallTime >= 5 * 5) {
                    endAiA(0x00);
                }
            }
        };
        videoCallTimer = new Timer();
        // A delay of 0 makes the first tick fire at once, so the label shows one second right
        // after connecting.
        videoCallTimer.schedule(task, 0, 1000);

    }

    /**
     * Called from the timer thread, so the label update is posted to the UI thread.
     * DateTimeUtil.formatSecondsAsHms turns the seconds into the display text.
     */
    private void showCallTime(int time) {
        runOnUiThread(() -> {
            tvTime.setText(DateTimeUtil.formatSecondsAsHms(time));
            if (finished) {
                return;
            }
        });
    }

    /**
     * Ends the call as InsufficientBalance once elapsed seconds pass totalCallTime, then stops the
     * call timer. Both steps run on the UI thread. If more ticks post this before the cancel, the
     * isEndCall flag in doEndCall_Local still limits hangCall to one request.
     */
    private void refreshService(int time) {
        if (totalCallTime != -1 && time > totalCallTime) {
            runOnUiThread(() -> {
                Logger.debug("" + anchorId + ",callId = " + callId + ", 剩余秒数totalCallTime = " + totalCallTime);
                doEndCall_Local(Usertype.HangType.InsufficientBalance, 1118487);
                if (videoCallTimer != null) {
                    videoCallTimer.cancel();
                    videoCallTimer = null;
                }
            });
        }
    }

    //销毁礼物计时器
    public void clearGift() {
        // Every 3 seconds, scans the gift rows and removes the first one whose count label was
        // stamped at creation 3 or more seconds ago. At most one row goes per run. A label with no
        // stamp counts as time 0, so it is removed on the first scan.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Stops the timer once the bound container is gone.
                if (llGiftShowContainer == null) {
                    giftTimer.cancel();
                    return;
                }
                int count = llGiftShowContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = llGiftShowContainer.getChildAt(i);
                    MagicTextView giftNum = view.findViewById(R.id.giftNum);
                    long times = System.currentTimeMillis() - (giftNum.getTag() == null ? 0 : (long) giftNum.getTag());
                    if (times >= 3000) {
                        removeGiftView(i);
                        break;
                    }
                }
            }
        };
        giftTimer = new Timer();
        giftTimer.schedule(task, 0, 3000);
    }

    /**
     * 自动添加
     */
    public void autoAddGift() {
        // Every 500 ms, moves the head of cacheGift onto the screen when it fits: either fewer
        // than two rows are shown, or the head has the same tag as the last row, so it can raise
        // that row's count. With no rows shown it waits, because showGiftView then creates rows
        // directly.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (cacheGift.size() > 0) {
                    int count = llGiftShowContainer.getChildCount();
                    if (count < 1) {
                        return;
                    }
                    String lastTag = llGiftShowContainer.getChildAt(count - 1).getTag().toString();

                    if (count < 2 || cacheGift.get(0).get("tag").equals(lastTag)) {
                        HashMap<String, Object> map = cacheGift.get(0);
                        String tag = (String) map.get("tag");
                        int giftType = (int) map.get("gifttype");
                        Usertype.GiftConfig data = (Usertype.GiftConfig) map.get("gifts");
                        cacheGift.remove(0);
                        // Passes isAdd as false, so showGiftView never queues the gift it was just
                        // given back into cacheGift.
                        runOnUiThread(() -> showGiftView(tag, data, giftType, false));
                    }
                }
            }
        };
        timeAuto = new Timer();
        timeAuto.schedule(task, 0, 500);
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_call);
    }

    @Override
    public void initView() {
        // Reads the call parameters from the intent extras, which must be present because
        // getExtras() is used directly. It marks the app as in a call, keeps the screen on and
        // sets FLAG_SECURE, which blocks screenshots and display on non-secure screens.
        super.initView();
        service = Executors.newFixedThreadPool(5);
        CommonUtils.setTransparentStatusBar(CallActivity.this);
        BaseApplication.isCalling = true;
        mUser = UserCache.getInstance().getUser();
        areaId = PrefsManager.getInstance().getInt("AREA_ID");
        //设置防止熄灭和禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        anchorId = getIntent().getExtras().getInt("INTENT_ANCHOR_ID");
        channelId = getIntent().getExtras().getString("INTENT_CHANNEL_ID");
        callType = getIntent().getExtras().getInt("INTENT_CALL_TYPE");
        aiaUrl = getIntent().getExtras().getString("INTENT_AIA_URL");
        ll_chose_gift.setBackground(getResources().getDrawable(R.drawable.shape_black_bg_16));
        ll_chose_gift.setPadding(0, CommonUtils.dp2px(this, 20.0F), 0, 0);
        tv_charge.setTextColor(getResources().getColor(R.color.white));
        tv_balance.setTextColor(getResources().getColor(R.color.white));
        tv_balance.setText("" + (UserCache.getInstance().getUser().getBalance()));
        iv_go.setImageResource(R.drawable.ic_white_go);

        List<String> list = new ArrayList<>();
        list.add(getString(R.string.video_call_waiting));
        tvWaitingText.setDatas(list);
        // For incoming calls the channel id is also the numeric call id. Long.parseLong throws if
        // it is not a number.
        if (!TextUtils.isEmpty(channelId)) {
            callId = Long.parseLong(channelId);
        }
    }

    @Override
    public void initData() {
        // Starts loading top-ups in the background, queues the gift pager and animations on the UI
        // thread and initialises RTC. It then branches on callType: the incoming types show the
        // answer screen through remoteVideoCall, and 1118481 and 1118482 also request anchor info,
        // whose reply arrives in onNetSuccess.
        super.initData();
        service.submit(() -> {
            initBalance();
        });
        runOnUiThread(() -> {
            setGiftView(areaId);
        });
        runOnUiThread(() -> {
            initLottie();
        });
        initRtc();
        switch (callType) {
            case 1118484: //aia来电
                tv_free.setVisibility(View.VISIBLE);
                Logger.debug("" + anchorId + "" + mUser.getId());
                LocalLogger.getInstance().log(LocalLogger.LogBizType.videoCall, anchorId, "虚拟视频来电", "");
                remoteVideoCall();
                break;
            case 1118483: //aib来电
                Logger.debug("" + anchorId + "" + mUser.getId());
                LocalLogger.getInstance().log(LocalLogger.LogBizType.videoCall, anchorId, "", "");
                remoteVideoCall();
                break;
            case 1118482: //主播来电
                Logger.debug("" + anchorId + "" + mUser.getId() + ",callId = " + channelId);
                LocalLogger.getInstance().log(LocalLogger.LogBizType.videoCall, anchorId, "", "");
                mPresenter.getAnchorInfo(anchorId);
                remoteVideoCall();
                break;

            // Outgoing dial: shows the waiting screen and the ring. onNetSuccess later decides
            // from balance and anchor status whether makeCall is requested.
            case 1118481: //用户主动拨打
                rlRemoteContainer.setVisibility(View.VISIBLE);
                ivRemoteAnswerCall.setVisibility(View.GONE);
                if (RtcUtils.getInstance().getRtcEngine() != null) {
                    RtcUtils.getInstance().getRtcEngine().startPreview(); //开启预览
                }
                tvWaitingText.setVisibility(View.VISIBLE);
                playSound(); //播放声音
                isAiCall = false;
                mPresenter.getAnchorInfo(anchorId);
                LocalLogger.getInstance().log(LocalLogger.LogBizType.videoCall, anchorId, "", "");
                Logger.debug("" + anchorId + "" + mUser.getId());
                break;
        }
        // Starts the row-expiry and queue timers after emptying the queue, so gift display starts
        // from an empty state.
        clearGift();
        cacheGift.clear();
        autoAddGift();
    }

    @Override
    public void initListener() {
        // Registers the RxBus handlers on a pool thread. onDestroy removes them by event class.
        super.initListener();
        service.submit(() -> {
            RxBus.getInstance().subscribe(CallEvent.class, hangCallEvents -> {
                if (hangCallEvents != null) {
                    stopPlayer();
                    switch (hangCallEvents.getStatus()) {
                        // 0x00001011: the user hung up. Unless the user has already declined to
                        // charge, hangCall is reported as NoAnswer if the incoming call had
                        // already timed out, and otherwise as HangByUser. The channel is left
                        // either way.
                        case 0x00001011:
                            Logger.debug("用户自己挂断 ");
                            if (!isNoBalance) {
                                doEndCall(callId, videoCallTime, anchorId, isCallEnd ? Usertype.HangType.NoAnswer : isNoBalance ? Usertype.HangType.InsufficientBalance : Usertype.HangType.HangByUser);
                            }
                            leaveChannel();
                            break;
                        // 0x00001010: the anchor hung up, and the reaction depends on the call
                        // type. Types not listed here do nothing.
                        case 0x00001010: //主播挂断
                            switch (callType) {
                                case 1118481: //用户拨打，主播拒绝
                                    CommonUtils.showToast(CallActivity.this, getString(R.string.vidoe_call_refuse_toast));
                                    Logger.debug("主播已挂断,对方拒绝接听");
                                    sendVideoStatusMessage(1118498, 0);
                                    leaveChannel();
                                    break;
                                case 1118482: //主播来电，主播取消
                                    CommonUtils.showToast(CallActivity.this, getString(R.string.vidoe_call_cancel_tips));
                                    Logger.debug("主播已挂断,对方取消拨打");
                                    leaveChannel();
                                    break;
                                case 1118483: //aib来电，主播挂断
                                    CommonUtils.showToast(CallActivity.this, getString(R.string.vidoe_call_cancel_tips));
                                    doEndCall(callId, videoCallTime, anchorId, Usertype.HangType.HangByAnchor);
                                    Logger.debug("onCallEvent: aib 主播拒绝接听");
                                    if (handler != null) {
                                        handler.removeCallbacks(autoEndCallRun);
                                        Logger.debug("autoEndCallRun: 关闭30秒无人接听");
                                    }
                                    sendVideoStatusMessage(1118486, 0);
                                    leaveChannel();
                                    break;
                            }
                            break;
                    }
                }
            });
            // Balance push during the call. After 500 ms it recomputes the cut-off second, shows
            // the new balance and clears isCountdown so that startCountdown evaluates again. For
            // example, currentDuration 300, disconnectAt 90 and remainDuration 90 give
            // totalCallTime 390 and a 90-second countdown.
            RxBus.getInstance().subscribe(Usertype.StreamMessage.BalanceStatusBody.class, videoCallBalance -> {
                if (videoCallBalance != null && tv_balance != null && tv_charge != null) {
                    handler.postDelayed(() -> {
                        LogUtils.d("推流 getCurrentDuration = " + videoCallBalance.getCurrentDuration()
                                + ",getDisconnectAt = " + videoCallBalance.getDisconnectAt());
                        totalCallTime = videoCallBalance.getCurrentDuration() + videoCallBalance.getDisconnectAt();
                        tv_balance.setText("" + (videoCallBalance.getBalance()));
                        countdownDuration = videoCallBalance.getRemainDuration();
                        isCountdown = false;
                        if (callType != 1118484) {
                            startCountdown(countdownDuration);
                        }
                    }, 500);
                }
            });

            // Payment flow started: marks the app as in a call again and hides the loading
            // indicator. Any other value of this event ends a call that never connected, as
            // HangByUser, after 2 seconds.
            RxBus.getInstance().subscribe(CallGooglePayEvent.class, googlePayEvents -> {
                if (googlePayEvents.isStart) {
                    isCharge = true;
                    BaseApplication.isCalling = true;
                    CommonUtils.dismissLoading();
                } else {
                    if (!isVideoConnected) {
                        if (handler != null) {
                            handler.postDelayed(() -> runOnUiThread(() -> doEndCall_Local(Usertype.HangType.HangByUser, 1118487)), 2000);
                        }
                    }
                }
            });

            RxBus.getInstance().subscribe(CallChargeCancelEvent.class, chargeCancelEvent -> {
                BaseApplication.isCalling = false;
                isCharge = false;
            });

            // Charge success. The toast and closing the pay dialog happen only if this screen
            // started the charge. A call that never connected is then ended with status 1118497.
            RxBus.getInstance().subscribe(CallChargeSuccessEvent.class, chargeSuccessEvent -> {
                CommonUtils.dismissLoading();
                if (isCharge) {
                    CommonUtils.showToast(CallActivity.this, getString(R.string.charge_success));
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                }

                if (!isVideoConnected) {
                    doEndCall_Local(Usertype.HangType.HangByUser, 1118497);
                }
            });

            // Closes any open pay dialog, then shows the error dialog for the event's error code.
            RxBus.getInstance().subscribe(CallGooglePayErrorEvent.class, googlePayEvents -> {
                CommonUtils.dismissLoading();
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
                showGoogleError(this, googlePayEvents);
            });

        });

    }


    /**
     * Plays the ring through SoundPlayer with the arguments 1 and 6. It does nothing if stopPlayer
     * has already released the player.
     */
    public Runnable playSoundRun = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                player.playSound(1, 6);
            }
        }
    };

    /**
     * 远程来电
     */
    private void remoteVideoCall() {
        // Shows the incoming-call screen from the stored HostInfo for anchorId, so a matching
        // record must exist before the field reads. The price row appears only for non-1118484
        // calls with a nonzero charge. Ends by starting the ring and the 30-second no-answer
        // timer.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.vidoe_call_tips));
        tvWaitingText.setDatas(list);
        rlRemoteContainer.setVisibility(View.VISIBLE);
        tvWaitingText.setVisibility(View.VISIBLE);
        ivRemoteAnswerCall.setVisibility(View.VISIBLE);
        if (RtcUtils.getInstance().getRtcEngine() != null) {
            RtcUtils.getInstance().getRtcEngine().startPreview(); //开启预览
        }
        hostInfo = CommonUtils.findHostInfo("" + anchorId);
        nickName = hostInfo.nickname;
        avatar = hostInfo.portrait;
        // Updates the chat layer's user info with the anchor's name and portrait, so chat views
        // match this call.
        RongImManager.refreshUserInfo(new UserInfo(hostInfo.uid + "", hostInfo.nickname, Uri.parse(hostInfo.portrait)));
        tvRemoteUserName.setText(nickName);
        CommonUtils.loadImage(avatar, ivRemoteUserLogo, true);
        if (callType != 1118484 && hostInfo.charge != 0) {
            llPrice.setVisibility(View.VISIBLE);
            tvRemoteChargePrice.setText(hostInfo.charge + "/" + getString(R.string.min));
        } else {
            llPrice.setVisibility(View.GONE);
        }
        playSound(); //播放声音
        autoEndCall();
    }


    /**
     * 自动挂断(不接听)
     */
    private void autoEndCall() {
        // Posts autoEndCallRun 30 seconds out. onVideoConnected, callingAIA, the 1118483
        // anchor-hang-up handler and onDestroy remove it.
        Logger.debug("autoEndCall: 来电开始30秒计时");
        handler.postDelayed(autoEndCallRun, 30 * 1000);
    }

    /**
     * No-answer timeout for incoming calls. 1118482 refuses over RTM and sets isCallEnd without
     * closing the screen here. 1118483 sends a tip, reports NoAnswer and leaves. 1118484 sends a
     * tip and finishes. Other types do nothing.
     */
    public Runnable autoEndCallRun = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(() -> {
                Logger.debug("");
                switch (callType) {
                    case 1118482:
                        CommonUtils.showToast(CallActivity.this, getString(R.string.vidoe_call_cancel_tips));
                        isCallEnd = true;
                        RtmUtils.getInstance().refuseCall(channelId, anchorId + "");
                        break;
                    case 1118483:
                        sendVideoStatusMessage(286331171, 0); //30秒无人接听
                        doEndCall(callId, videoCallTime, anchorId, Usertype.HangType.NoAnswer);
                        leaveChannel();
                        break;
                    case 1118484:
                        sendVideoStatusMessage(286331171, 0);
                        finish();
                        break;
                }
            });
        }
    };


    /**
     * 主播设置信息
     *
     * @param result
     */
    @Override
    public void onNetSuccess(Usertype.AnchorInfo result) {
        // Runs when anchor info arrives. If the anchor's area differs from the user's, that area's
        // gift list is fetched and the pager is rebuilt with it.
        chooseAreaId = result.getAreaId() != areaId ? result.getAreaId() : areaId;
        if (result.getAreaId() != areaId) {
            getGiftConfig("", result.getAreaId());
        }
        // 1118482 already has its data from the stored HostInfo, so only other types copy the
        // name, price and version, save a HostInfo and decide whether to dial.
        if (callType != 1118482) {
            nickName = result.getNickname();
            avatar = result.getAvatar();
            tvRemoteUserName.setText(result.getNickname());
            price = result.getPrice();
            version = result.getVersion();
            CommonUtils.loadImage(avatar, ivRemoteUserLogo, true);
            tvRemoteChargePrice.setText(price + "/" + getString(R.string.min));
            hostInfo = new HostInfo();
            hostInfo.uid = result.getId() + "";
            hostInfo.charge = result.getPrice();
            hostInfo.version = version;
            hostInfo.nickname = result.getNickname();
            hostInfo.portrait = result.getAvatar();
            CommonUtils.boxStore.boxFor(HostInfo.class).put(hostInfo);
            // Balance gate. For example, balance 50 against price 60 sets noBalance and opens the
            // charge dialog after 2 seconds, while balance 60 goes ahead. A busy or offline anchor
            // gets a toast and a 2-second close. Otherwise makeCall is requested, with the AI call
            // type when callingAIBCall has set isAiCall.
            if (mUser.getBalance() >= price) { //余额充足
                if (result.getStatus() == Usertype.OnlineStatus.Busy || result.getStatus() == Usertype.OnlineStatus.Offline) {
                    outCall(result.getStatus() == Usertype.OnlineStatus.Busy);
                } else {
                    Usertype.CallType userCallType = isAiCall ? Usertype.CallType.CallByUserAi : Usertype.CallType.CallByUser;
                    getCallInfo(anchorId, userCallType); //拿给后台请求通话ID
                }
            } else {
                Logger.debug("showHostInfo: 用户余额不足，弹充值窗");
                noBalance = true;
                delayShowChargeDialog();
            }
        }
    }


    @Override
    public void onNetFailed(Status.Code error) {

    }

    private void getCallInfo(int anchorId, Usertype.CallType userCallType) {
        // Creates the server call and joins the RTC channel named after the returned call id,
        // using the caller token. Except for 1118484, it then invites the anchor over RTM with a
        // HostInfo built from the current user that carries the callee token, and starts the
        // 30-second dial timer.
        mModel.makeCall(anchorId, userCallType).subscribe(new ApiObserver<User.MakeCallReply>() {
            @Override
            public void onSuccess(User.MakeCallReply makeCallReply) {
                // From here on callId and channelId refer to the server call, so doEndCall_Local
                // reports hangCall instead of only leaving.
                callId = makeCallReply.getCallId();
                channelId = callId + ""; //这里使用callId 当通道号
                HostInfo hostInfo = new HostInfo();
                hostInfo.nickname = mUser.getNickname();
                hostInfo.uid = mUser.getId() + "";
                hostInfo.portrait = mUser.getAvatar();
                hostInfo.isValid = 0;
                hostInfo.charge = 0;
                hostInfo.auth = 0;
                hostInfo.version = (int) AppUtils.getVersionCode(CallActivity.this);
                hostInfo.rtc_token = makeCallReply.getCalleeToken();
                RtcUtils.getInstance().joinChannel(callId + "", mUser.getId(), makeCallReply.getCallerToken());
                if (callType == 1118484) { //如果是AI来电，return
                    return;
                }
                noBalance = false;
                RtmUtils.getInstance().inviteUser(callId + "", anchorId + "", new Gson().toJson(hostInfo), null);
                callDialTime();  //30秒未接听计时器
            }

            @Override
            public void onError(Status.Code error) {
                // A dial has no other timeout: the dialing screen closes here
                if (callType == 1118481) leaveChannel();
            }
        });
    }


    /**
     * 通话拨出去30秒无人接听-自动挂断
     */
    private void callDialTime() {
        // Counts one per second after the invitation. At exactly 30 it shows a toast and cancels
        // with status 1118485, which hangs up as NoAnswer. The timer keeps ticking until
        // onVideoConnected or onDestroy cancels it, but the equality check fires only once.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                callDialTime = callDialTime + 1;
                if (callDialTime == 30) {
                    runOnUiThread(() -> {
                        Logger.debug("" + anchorId + ",callId = " + channelId);
                        CommonUtils.showToast(CallActivity.this, getString(R.string.vidoe_call_cancel_toast));
                        cancelVideoCall(1118485);
                    });
                }
            }
        };
        callDialTimer = new Timer();
        callDialTimer.schedule(task, 0, 1000);
    }


    /**
     * Withdraws the RTM invitation, then ends the call locally whether or not RTM succeeds. Status
     * 1118485 maps to NoAnswer and any other status to HangByUser. The status also selects the
     * chat tip text.
     */
    private void cancelVideoCall(int status) {
        RtmUtils.getInstance().cancelInvitation(callId + "", anchorId + "", new ResultCallback() {
            @Override
            public void onSuccess(Object responseInfo) {
                doEndCall_Local(status == 1118485 ? Usertype.HangType.NoAnswer : Usertype.HangType.HangByUser, status);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                doEndCall_Local(status == 1118485 ? Usertype.HangType.NoAnswer : Usertype.HangType.HangByUser, status);
            }
        });
    }

    /**
     * RTC engine events. The join and offline callbacks both ignore any uid other than anchorId,
     * so only the expected anchor can start or end the call.
     */
    public RtcEventHandler rtcCallBack = new RtcEventHandler() {
        @Override
        public void onConnectionInterrupted() {  //网络中断
            CommonUtils.showToast(CallActivity.this, getString(R.string.msg_no_network_connection));
        }

        @Override
        public void onUserJoined(int uid, int elapsed) { //远程加入频道
            // First join of the anchor: creates the remote view in the small container, then swaps
            // the views so the remote video fills the screen. It then marks the call connected and
            // starts the one-second tick.
            runOnUiThread(() -> {
                if (uid != anchorId) {
                    return;
                }
                if (userJoined) {
                    return;
                }
                userJoined = true;
                setupRemoteVideo(uid);
                onLocalContainerClick();
                onVideoConnected();
                setTime();
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(() -> {
                if (uid != anchorId) {
                    return;
                }
                // The anchor left the channel: ends the call as HangByAnchor with status 1118488
                // and stops any ring.
                doEndCall_Local(Usertype.HangType.HangByAnchor, 1118488);
                stopPlayer();
            });
        }
    };

    //加载礼物
    private void setGiftView(int areaId) {
        // Builds the gift pager with eight gifts per page in a four-column grid. The user's own
        // area uses the config gifts, and another area uses the list from getGiftConfig. The first
        // gift is preselected, so the list must not be empty. For example, 19 gifts give
        // ceil(19/8) = 3 pages holding gifts 0–7, 8–15 and 16–18.
        List<Usertype.GiftConfig> giftConfigs;
        if (areaId != this.areaId) {
            giftConfigs = UserCache.getInstance().giftConfig.getGiftConfigsList();
        } else {
            giftConfigs = UserCache.getInstance().getConfig().getGiftConfigsList();
        }
        chooseGift = giftConfigs.get(0);
        int giftSize = giftConfigs.size();
        int pageCount = (int) Math.ceil(1.0 * giftSize / 8);
        List<View> pageViews = new ArrayList<>();
        final List<GiftListAdapter> giftListAdapters = new ArrayList<>();
        for (int pageNo = 0; pageNo < pageCount; pageNo++) {
            RecyclerView mRecyclerView = (RecyclerView) LayoutInflater.from(this).inflate(
                    R.layout.layout_bottom_gift_list, vpGift, false);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            GiftListAdapter giftListAdapter = new GiftListAdapter(this, pageNo, true);
            mRecyclerView.setAdapter(giftListAdapter);
            pageViews.add(mRecyclerView);

            int from, to;
            // The last page ends at giftSize, so a short final page holds only the remaining
            // gifts.
            if (pageNo == pageCount - 1) {
                to = giftSize;
                from = pageNo * 8;
            } else {
                to = 8 * (pageNo + 1);
                from = to - 8;
            }
            giftListAdapter.updateList(giftConfigs.subList(from, to));
            giftListAdapter.setOnGiftClickListener(new GiftListAdapter.OnGiftClickListener() {
                @Override
                public void onGiftClick(int position, Usertype.GiftConfig data) {
                    // Selection spans all pages: every page's highlight is cleared before the
                    // tapped gift is marked, so only one gift is highlighted.
                    chooseGift = data;
                    for (GiftListAdapter adapter : giftListAdapters) {
                        adapter.selectedPosition(-1);
                    }
                    giftListAdapter.selectedPosition(position);
                }

                @Override
                public void onGiftSendClick(int position, Usertype.GiftConfig data) {
                    giftSend();
                }
            });
            giftListAdapters.add(giftListAdapter);
        }
        //viewpager设置adapter
        vpGift.setAdapter(new ChoseGiftAdapter(pageViews, this));
        indicatorCircle.attachViewPager(vpGift, pageCount);
    }

    private void setLocalFrame() {
        // Create render view by RtcEngine
        SurfaceView localView = RtcEngine.CreateRendererView(getBaseContext());
        // The local preview starts in the full-screen container under any overlay.
        // setupRemoteVideo checks for it there to decide where the remote view goes.
        localView.setZOrderMediaOverlay(false);
        remoteVideoViewContainer.addView(localView);
        // 添加本地视频视图
        mLocalVideo = new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        if (RtcUtils.getInstance().getRtcEngine() != null) {
            RtcUtils.getInstance().getRtcEngine().setupLocalVideo(mLocalVideo);
        }
    }

    /**
     * 设置远程视频视图
     */
    private void setupRemoteVideo(int uid) {
        // Puts the remote view in whichever container does not hold the local view, so the two
        // views never share one. If a remote canvas already exists, it does nothing. A view placed
        // in the small floating container is made a media overlay so it draws above the
        // full-screen surface.
        ViewGroup container = remoteVideoViewContainer;
        if (mLocalVideo != null && container.indexOfChild(mLocalVideo.view) > -1) {
            container = localVideoViewContainer;
        }
        if (mRemoteVideo != null) {
            return;
        }
        SurfaceView remoteView = RtcEngine.CreateRendererView(getBaseContext());
        remoteView.setZOrderMediaOverlay(container == localVideoViewContainer);
        container.addView(remoteView);
        Logger.debug("setupRemoteVideo: uid = " + uid);
        mRemoteVideo = new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        Logger.debug("setupRemoteVideo: mRemoteVideo = " + mRemoteVideo.toString());
        if (RtcUtils.getInstance().getRtcEngine() != null) {
            RtcUtils.getInstance().getRtcEngine().setupRemoteVideo(mRemoteVideo);
        }
    }

    private void getGiftConfig(String token, int areaId) {
        // Fetches the gift list for another area and stores it in UserCache.giftConfig, which
        // setGiftView reads when the area differs from the user's. Errors are only logged.
        new GMode().getGiftConfig(token, areaId).subscribe(new ApiObserver<User.GiftConfigReply>() {
            @Override
            public void onError(Status.Code error) {
                Logger.errorChunked("" + error);
            }

            @Override
            public void onSuccess(User.GiftConfigReply giftConfigReply) {
                UserCache.getInstance().giftConfig = giftConfigReply;
                setGiftView(areaId);
            }
        });
    }


    /**
     * Empty override: the back key does nothing, so the screen closes only through its buttons,
     * timers or call events.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Accepts the RTM invitation and joins the channel with the stored token. It then starts the
     * 16-second window for the anchor to join, which onUserJoined cancels through
     * onVideoConnected.
     */
    private void answerCall() {
        RtmUtils.getInstance().acceptCall(channelId, anchorId + "");
        RtcUtils.getInstance().joinChannel(channelId, mUser.getId(), hostInfo.rtc_token);
        callAnswerTimer();
    }

    /**
     * 接听倒计时
     */
    private void callAnswerTimer() {
        // Lowers callAnswerTime once per second and shows it as 00:SS. At 0 it ends the call as
        // NoAnswer with status 1118486 and shows a toast. Once the value is 0, later ticks return
        // early, so the end runs once.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (callAnswerTime < 1) {
                    return;
                }
                callAnswerTime = callAnswerTime - 1;
                runOnUiThread(() -> {
                    if (callAnswerTime == 0) {
                        callAnswerTime = 0;
                        Logger.debug(anchorId + ",callId = " + callId);
                        doEndCall_Local(Usertype.HangType.NoAnswer, 1118486);
                        CommonUtils.showToast(CallActivity.this, getString(R.string.vidoe_call_cancel_tips));
                    }
                    tv_answer_time.setVisibility(View.VISIBLE);
                    tv_answer_time.setText(formatAnswerTime(callAnswerTime));
                });
            }
        };
        callAnswerTimer = new Timer();
        callAnswerTimer.schedule(task, 0, 1000);
    }


    /**
     * Toggles between hidden and shown controls. The time row and the warning stay visible in both
     * states. Hiding uses INVISIBLE so the buttons keep their space. Showing resets visibleTime so
     * the 10-second auto-hide starts over.
     */
    private void setVisible() {
        if (!isFullScreen) {
            isFullScreen = true;
            llTimeContainer.setVisibility(View.VISIBLE);
            ivVideoChatHangUp.setVisibility(View.GONE);
            llWarnSet.setVisibility(View.VISIBLE);
            fl_change_camera.setVisibility(View.INVISIBLE);
            fl_charge_diamonds.setVisibility(View.INVISIBLE);
            fl_mute.setVisibility(View.INVISIBLE);
        } else {
            isFullScreen = false;
            visibleTime = 0;
            llTimeContainer.setVisibility(View.VISIBLE);
            ivVideoChatHangUp.setVisibility(View.VISIBLE);
            llWarnSet.setVisibility(View.VISIBLE);
            fl_change_camera.setVisibility(View.VISIBLE);
            fl_charge_diamonds.setVisibility(View.VISIBLE);
            fl_mute.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStart() {
        // Plays the ring again when the screen returns before the call connects, because onStop
        // released the player.
        super.onStart();
        if (!isAnswer) {
            playSound();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlayer();
    }

    /**
     * 用户送礼物
     */
    private void giftSend() {
        // Sends the chosen gift when the user can afford it. A user whose deposit is 0 never sends
        // a gift here: a zero balance opens the top-up dialog, and any other balance shows a tip,
        // opens the top-up dialog and hides the gift panel. Otherwise checkBalance compares the
        // balance with the gift price.
        if (chooseGift != null) {
            //检查余额是否足够
            int price = chooseGift.getPrice();
            int mBalance = UserCache.getInstance().getUser().getBalance();
            //是否为首次充值
            if (UserCache.getInstance().getUser().getDeposit() == 0) {
                if (mBalance == 0) {
                    new BalanceDialog(this, R.style.email_dialog, data, (commodity, isAliPay) -> {
                        payDialog = new PayDialog(this, R.style.email_dialog, commodity, isAliPay, anchorId + "");
                        payDialog.show();
                    }).show();
                } else {
                    CommonUtils.showToast(this, getString(R.string.gift_tips));
                    new BalanceDialog(this, R.style.email_dialog, data, new BalanceDialog.OnChargeClick() {
                        @Override
                        public void onChoose(Usertype.Commodity data, boolean isAliPay) {
                            payDialog = new PayDialog(CallActivity.this, R.style.email_dialog, data, isAliPay, anchorId + "");
                            payDialog.show();
                        }
                    }).show();
                    rlGiftContainer.setVisibility(View.GONE);
                }
                return;
            }

            checkBalance(mBalance, price);
        }
    }


    /**
     * Sends when the balance covers the price. Otherwise it opens the top-up dialog and hides the
     * gift panel. For example, balance 100 against price 120 opens the dialog. The pay dialog is
     * kept in payDialog so that payment events can close it.
     */
    private void checkBalance(int mBalance, int price) {
        if (mBalance >= price) {
            sendGift(chooseGift.getId());
        } else { //余额不足
            new BalanceDialog(this, R.style.email_dialog, data, new BalanceDialog.OnChargeClick() {
                @Override
                public void onChoose(Usertype.Commodity data, boolean isAliPay) {
                    payDialog = new PayDialog(CallActivity.this, R.style.email_dialog, data, isAliPay, anchorId + "");
                    payDialog.show();
                }
            }).show();
            rlGiftContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 送礼物
     */
    private void sendGift(int id) {
        // Sends one unit of the chosen gift for this call in chooseAreaId. On success it shows the
        // gift row locally with isAdd true and notifies the anchor. Errors are ignored.
        mModel.sendGift(anchorId, id, 1, (int) callId, chooseAreaId).subscribe(new ApiObserver<Usertype.GiftRecord>() {
            @Override
            public void onSuccess(Usertype.GiftRecord giftRecord) {
                showGiftView(chooseGift.getId() + "", chooseGift, 0, true);
                sendGiftMessage(chooseGift, giftRecord, 1);
            }

            @Override
            public void onError(Status.Code error) {

            }
        });

    }

    private void sendGiftMessage(Usertype.GiftConfig data, Usertype.GiftRecord result, int num) {
        // Refreshes the user's balance, then sends an RTM gift event carrying the gift record id,
        // then a chat gift notice. The notice uses the record id as its gift id for anchors with
        // version 0, and the config id otherwise.
        getUserInfo();
        long time = new Date().getTime();
        //通过rtm发送礼物消息
        RTMGiftMessage giftMessage = new RTMGiftMessage();
        giftMessage.setMessageID("-1");
        giftMessage.setContent(result.getId() + "");
        giftMessage.setTime(time);
        giftMessage.setEvent("gift");
        // The request and have markers are added to the payload only while RTM reports a
        // connection.
        if (RtmUtils.getInstance().isConnection()) {  //是否链接上
            giftMessage.setRequest("-1");
            giftMessage.setIsRongCloud("have");
        }
        RtmMessage msgForAIA = new RtmMessage(giftMessage);
        String message = new Gson().toJson(msgForAIA);
        RtmUtils.getInstance().sendMessage(anchorId + "", message, giftMessage.getMessageID());

        // Outgoing calls whose anchor info never arrived have no hostInfo, so the stored record is
        // loaded to read its version.
        if (hostInfo == null) {
            hostInfo = CommonUtils.findHostInfo("" + anchorId);
        }

        String content = getString(R.string.gift_give_message, data.getName() + "" + result.getQuantity(), result.getIncome());
        GiftMessage giftNotice = new GiftMessage();
        giftNotice.setContent(content);
        giftNotice.setImageUrl(data.getIcon());
        giftNotice.setSendTime(System.currentTimeMillis() + "");
        giftNotice.setGiftId(hostInfo.version == 0 ? (int) result.getId() : chooseGift.getId());
        giftNotice.setQuantity(num);

        RongImManager.sendMessage(anchorId + "", giftNotice, getString(R.string.msg_typ_gift), false);
    }

    /**
     * 发送通话状态消息
     *
     * @param status   通话状态
     * @param duration 通话时长
     */
    private void sendVideoStatusMessage(int status, int duration) {
        // Builds a call-ended tip for the chat. A positive duration gives the duration text.
        // Otherwise the status selects canceled or declined text, and an unlisted status sends
        // nothing. For example, status 1118498 with duration 0 gives the declined text, and 95
        // seconds gives the duration text formatted as minutes and seconds.
        String content;
        if (duration > 0) {
            content = getString(R.string.vidoe_call_duration_count) + DateTimeUtil.formatMinutesSeconds(duration);
        } else if (status == 1118497 || status == 1118485 || status == 1118487) {
            content = getString(R.string.video_call_status_canceled);
        } else if (status == 1118498) {
            content = getString(R.string.video_call_status_declined);
        } else if (status == 286331172 || status == 1118486) {
            content = getString(R.string.video_call_status_canceled);
        } else if (status == 286331171) {
            content = getString(R.string.video_call_status_canceled);
        } else {
            content = "";
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TipsMessage tipsMessage = new TipsMessage();
        tipsMessage.setContent(content);
        tipsMessage.setSendTime(System.currentTimeMillis() + "");
        tipsMessage.setSendVideoCallStatus(false);
        // Zero-duration tips. Ordinary calls send the tip to the anchor. 1118484 only stores it
        // locally. 1118483 stores it locally and also sends it for statuses 286331172 and 1118486.
        // Each local insert is followed by an RxBus event so that chat views refresh.
        if (duration <= 0) {
            if (callType != 1118483 && callType != 1118484) {
                Logger.debug("主动拨打电话然后挂断，发送已拒绝或已取消信息给主播");
                RongImManager.sendMessage(anchorId + "", tipsMessage, getString(R.string.msg_typ_video), false);
            }
            if (callType == 1118484) {
                Logger.debug("sendVideoStatusMessage: 虚拟视频通话保存已拒绝消息在聊天框显示");
                RongImManager.insertMessage("" + anchorId, tipsMessage, false);
                RxBus.getInstance().subject.onNext(new RongCloudEvent(2));
            }
            if (callType == 1118483) {
                Logger.debug("sendVideoStatusMessage: aib通话保存已拒绝消息在聊天框显示");
                if (status == 286331172 || status == 1118486) {
                    RongImManager.sendMessage(anchorId + "", tipsMessage, getString(R.string.msg_typ_video), true);
                }
                RongImManager.insertMessage(anchorId + "", tipsMessage, status == 286331172);
                RxBus.getInstance().subject.onNext(new RongCloudEvent(2));
            }
        } else {
            if (callType == 1118484) {
                RongImManager.insertMessage("" + anchorId, tipsMessage, true);
                Log.d("sendVideoStatusMessage", "通话结束，老主播自己显示时长，虚拟视频本地显示，用户本地显示时长信息 vidoCallTime = " + duration);
                RxBus.getInstance().subject.onNext(new RongCloudEvent(2));
            } else if (version > 0) {
                Logger.debug("通话结束，发送通话时长给新主播 vidoCallTime = " + duration);
                RongImManager.sendMessage(anchorId + "", tipsMessage, getString(R.string.msg_typ_video), false);
            } else {
                Log.d("sendVideoStatusMessage", "通话结束，老主播自己显示时长，虚拟视频本地显示，用户本地显示时长信息 vidoCallTime = " + duration);
                RongImManager.saveMessage("" + anchorId, tipsMessage);
                RxBus.getInstance().subject.onNext(new RongCloudEvent(2));
            }
        }
    }

    /**
     * 挂断按钮(正常挂断)
     *
     * @param callId   通话id
     * @param duration 通话总时长
     * @param anchorId 主播id
     * @param type
     */

    private void doEndCall(long callId, int duration, int anchorId, Usertype.HangType type) {
        // Reports the hang-up. On success with a positive billed duration, except for 1118484, it
        // opens the call-end screen and posts the duration tip before leaving. On error it still
        // leaves. With duration 0 it leaves at once without waiting, so the reply handlers can run
        // after finish().
        mModel.hangCall(callId, duration, anchorId, type).subscribe(new ApiObserver<User.HangCallReply>() {
            @Override
            public void onSuccess(User.HangCallReply hangCallReply) { //添加消息
                if (hangCallReply.getCallDuration() > 0 && callType != 1118484) {
                    //跳转界面
                    jumpCallEnd(0, hangCallReply);
                    sendVideoStatusMessage(0, hangCallReply.getCallDuration());
                }
                if (callType != 1118484) {
                    leaveChannel();
                }
            }

            @Override
            public void onError(Status.Code error) {
                if (callType != 1118484) {
                    leaveChannel();
                }
            }
        });
        if (duration == 0 && callType != 1118484) {
            leaveChannel();
        }
    }


    /**
     * 挂断按钮-接口调用失败也需要执行这个挂断
     */
    private void doEndCall_Local(Usertype.HangType type, int status) {
        // End path that closes the screen even if the server cannot be reached. A call that never
        // ran posts its status tip first. With a server call id, the first call reports hangCall
        // and later calls only leave. With callId 0, for example a dial cancelled before makeCall
        // returns, it just leaves.
        if (videoCallTime <= 0) {
            sendVideoStatusMessage(status, 0);
        }
        if (callId != 0 && !isEndCall) {
            Logger.debug("doEndCall: 调用挂断接口 callId = " + callId);
            isEndCall = true;
            doEndCall(callId, videoCallTime, anchorId, type);
        } else {
            leaveChannel();
        }
    }

    /**
     * 离开频道并关闭界面
     */
    private void leaveChannel() {
        // Leaves the RTC channel and closes the screen. onDestroy then cancels timers, releases
        // the ring and removes subscriptions.
        if (RtcUtils.getInstance().getRtcEngine() != null) {
            RtcUtils.getInstance().getRtcEngine().leaveChannel();
        }
        finish();
        Logger.debug("leaveChannel: 用户离开频道 channelId = " + channelId);
    }


    /**
     * Stamps the current time and sends updateCall once per screen. createCallTime must parse as
     * an int, or Integer.parseInt throws.
     */
    private void updateCall_Local() {
        createCallTime = TimeUtils.formatTime(System.currentTimeMillis() + "", "", 0);
        if (!updating) {
            Logger.debug("updateCall: callId = " + callId + ", createCallTime = " + createCallTime);
            updating = true;
            updateCall(callId, Integer.parseInt(createCallTime));
        }
    }

    /**
     * 更新余额-通过接口获取
     *
     * @param callId         通话id
     * @param lastUpdateTime 更新时间
     */
    private void updateCall(long callId, int lastUpdateTime) {
        // Fetches the server's billing state and applies it the way the balance event does:
        // cut-off second, balance label and countdown. 1118484 skips this. On error it retries
        // once with the same arguments, and a second error ends the call as InsufficientBalance.
        mModel.updateCall(callId, lastUpdateTime).subscribe(new ApiObserver<User.UpdateCallReply>() {
            @Override
            public void onSuccess(User.UpdateCallReply updateCallReply) {
                tryUpdate = false;
                if (callType != 1118484) { //aia不需要此逻辑
                    Logger.debug("updateCall" + "   getCurrentDuration = " + updateCallReply.getCurrentDuration() + ",getDisconnectAt = " + updateCallReply.getDisconnectAt());
                    totalCallTime = updateCallReply.getCurrentDuration() + updateCallReply.getDisconnectAt();
                    tv_balance.setText("" + (updateCallReply.getBalance()));
                    int second = updateCallReply.getRemainDuration();
                    countdownDuration = second;
                    Logger.debug("showUpdateCall: 用户余额发生变化，最新余额 = " + updateCallReply.getBalance() + "" + countdownDuration);
                    startCountdown(second);
                }
            }

            @Override
            public void onError(Status.Code error) {
                if (!tryUpdate) {
                    updateCall(callId, lastUpdateTime);
                    tryUpdate = true;
                } else {
                    doEndCall_Local(Usertype.HangType.InsufficientBalance, 1118487);
                }
                Logger.debug("");
            }
        });
    }

    /**
     * 开启倒计时
     */
    private void startCountdown(int seconds) {
        // Starts the low-balance banner only when 0 to 180 seconds remain and no countdown is
        // flagged, cancelling any earlier timer first. Exactly 0 ends the call at once.
        // Out-of-range values, or a call while isCountdown is set, hide the banner and stop the
        // timer. For example, 150 starts a countdown and 200 hides it.
        if (seconds >= 0 && seconds <= 3 * 60 && !isCountdown) {
            isCountdown = true;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (seconds == 0) {
                isCountdown = false;
                doEndCall_Local(Usertype.HangType.InsufficientBalance, 1118487);
                return;
            }
            Logger.debug("startCountdown: 启动到倒计时");
            llCountdown.setVisibility(View.VISIBLE);
            countDownTimer = new Timer();
            task = createTask();
            countDownTimer.schedule(task, 0, 1000);
        } else {
            Logger.debug("");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (task != null) {
                task.cancel();
                task = null;
            }
            llCountdown.setVisibility(View.GONE);
        }
    }

    /**
     * 创建计时器任务
     */
    private TimerTask createTask() {
        // Each tick removes one second and, on the UI thread, shows the remaining time in the
        // banner. At 0 or below it ends the call as InsufficientBalance and stops the timer. If a
        // balance update has raised the value above 180, the banner is hidden and the timer
        // stopped.
        task = new TimerTask() {
            @Override
            public void run() {
                countdownDuration = countdownDuration - 1;
                Logger.debug("run: countdownDuration = " + countdownDuration);
                runOnUiThread(() -> {
                    if (countdownDuration <= 60 * 3) {
                        if (countdownDuration <= 0) {
                            isCountdown = false;
                            doEndCall_Local(Usertype.HangType.InsufficientBalance, 1118487);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        } else {
                            String content = getString(R.string.call_not_enough_tips, DateTimeUtil.formatMinutesSeconds(countdownDuration));
                            tvCountdown.setText(Html.fromHtml(content));
                        }
                        if (finished) {
                            return;
                        }
                    } else {
                        llCountdown.setVisibility(View.GONE);
                        countDownTimer.cancel();
                    }
                });

            }
        };
        return task;
    }

    private void onVideoConnected() {
        // Runs when media becomes live: the anchor joins, or 1118484 playback starts. It cancels
        // all three no-answer mechanisms and switches from the ringing layout to the in-call
        // layout. It then sends the first updateCall, stops the ring and posts CameraEvent(false).
        isVideoConnected = true;
        Logger.debug("");
        //关闭30秒无人接听 callDialTimer
        if (callDialTimer != null) {
            callDialTimer.cancel();
            Logger.debug("callDialTimer: 关闭30秒无人接听");
        }
        //关闭接听倒计时 callAnswerTimer
        if (callAnswerTimer != null) {
            callAnswerTimer.cancel();
            Logger.debug("");
        }
        //关闭30秒无人接听 autoEndCallRun
        if (handler != null) {
            handler.removeCallbacks(autoEndCallRun);
            Logger.debug("autoEndCallRun: 关闭30秒无人接听");
        }
        isAnswer = true;
        localVideoViewContainer.setVisibility(View.VISIBLE);
        rlRemoteContainer.setVisibility(View.GONE);
        llTimeContainer.setVisibility(View.VISIBLE);
        ivVideoChatHangUp.setVisibility(View.VISIBLE);
        llWarnSet.setVisibility(View.VISIBLE);
        tvHostName.setText(nickName); //主播昵称
        updateCall_Local();
        stopPlayer();
        RxBus.getInstance().subject.onNext(new CameraEvent(false));
    }

    /**
     * 是否为繁忙
     *
     * @param isBusy true: tips提示繁忙  false:tips提示离线
     */
    private void outCall(boolean isBusy) { //等待一会
        // Keeps the waiting screen up for 2 seconds, then shows a busy or offline toast and
        // closes.
        if (handler != null) {
            handler.postDelayed(() -> {
                CommonUtils.showToast(CallActivity.this, getString(isBusy ? R.string.home_call_busy : R.string.home_call_offline));
                leaveChannel();
            }, 2000);
        }
    }

    /**
     * Pads to two digits: 15 gives 00:15 and 7 gives 00:07. This fits the 0 to 16 range of
     * callAnswerTime.
     */
    private String formatAnswerTime(int time) {
        if (time > 9) {
            return ("00:" + time);
        } else {
            return ("00:0" + time);
        }
    }

    /**
     * Creates a SoundPlayer if stopPlayer has released the old one, then plays the ring after one
     * second.
     */
    private void playSound() {
        if (player == null) {
            player = new SoundPlayer(this);
        }
        handler.postDelayed(playSoundRun, 1000); //播放铃声
    }

    private void setCallConfig() {
        // Encodes 480x360 at 15 fps with portrait orientation fixed, and captures from the front
        // camera. Skipped when the engine is null.
        if (RtcUtils.getInstance().getRtcEngine() != null) {
            RtcUtils.getInstance().getRtcEngine().enableVideo(); //开启视频通信
            RtcUtils.getInstance().getRtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_480x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
            CameraCapturerConfiguration configuration = new CameraCapturerConfiguration(
                    CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO,
                    CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT);  //前置摄像头
            RtcUtils.getInstance().getRtcEngine().setCameraCapturerConfiguration(configuration);
        }

    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Called after a gift: replaces the cached user with the server copy, so the balance label
        // and later balance checks use the new value.
        mModel.getUserInfo().subscribe(new ApiObserver<Usertype.User>() {
            @Override
            public void onSuccess(Usertype.User user) {
                tv_balance.setText("" + user.getBalance());
                mUser = user;
                UserCache.getInstance().saveUser(user);
            }

            @Override
            public void onError(Status.Code error) {

            }
        });
    }


    /**
     * 移除视图
     *
     * @param view
     * @return
     */
    private ViewGroup removeFromParent(VideoCanvas view) {
        if (view != null) {
            ViewParent parent = view.view.getParent();
            if (parent != null) {
                final ViewGroup group = (ViewGroup) parent;
                group.removeView(view.view);
                return group;
            }
        }
        return null;
    }

    /**
     * 切换画面
     *
     * @param canvas
     */
    private void switchView(final VideoCanvas canvas) {
        // Moves a view to the other container. Going from small to full screen clears the overlay
        // flag, and going from full screen to small sets it, so the small view draws on top. For
        // 1118484, a view with no parent yet, such as the stream player the first time, is placed
        // full screen.
        ViewGroup view = removeFromParent(canvas);
        if (view == localVideoViewContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(false);
            }
            remoteVideoViewContainer.addView(canvas.view);
        } else if (view == remoteVideoViewContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(true);
            }
            localVideoViewContainer.addView(canvas.view);
        }
        if (callType == 1118484 && view == null) {
            remoteVideoViewContainer.addView(canvas.view);
        }
    }

    /*本地视频大小窗切换*/
    public void onLocalContainerClick() {
        // Swaps the two views by moving each of them; calling it again swaps them back. For
        // 1118484 the stream player takes the place of the remote view.
        if (callType == 1118484) {
            switchView(mLocalVideo);
            switchView(mAiACanvas);
        } else {
            switchView(mLocalVideo);
            switchView(mRemoteVideo);
        }
    }

    @Override
    public void onDestroy() {
        // Tears down everything the screen started: the thread pool, all timers, the ring, every
        // pending handler message, the RTC channel and preview, and the six RxBus subscriptions.
        // Finally it clears the app-wide calling flag.
        super.onDestroy();
        finished = true;
        service.shutdown(); //关闭线程池
        releaseTimer(videoCallTimer);
        releaseTimer(callDialTimer);
        releaseTimer(callAnswerTimer);
        releaseTimer(giftTimer);
        releaseTimer(timeAuto);
        releaseTimer(countDownTimer);
        releaseTimer(showChargeTimer);
        isVideoConnected = false;
        stopPlayer();
        if (handler != null) {
            handler.removeCallbacks(playSoundRun);  //播放铃声
            handler.removeCallbacks(autoEndCallRun);  //30秒无人接听
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        userJoined = false;
        updating = false;
        if (RtcUtils.getInstance().getRtcEngine() != null) {
            RtcUtils.getInstance().getRtcEngine().leaveChannel();
            RtcUtils.getInstance().getRtcEngine().stopPreview();
        }
        RxBus.getInstance().unsubscribe(CallEvent.class);
        RxBus.getInstance().unsubscribe(Usertype.StreamMessage.BalanceStatusBody.class);
        RxBus.getInstance().unsubscribe(CallGooglePayEvent.class);
        RxBus.getInstance().unsubscribe(CallChargeCancelEvent.class);
        RxBus.getInstance().unsubscribe(CallChargeSuccessEvent.class);
        RxBus.getInstance().unsubscribe(CallGooglePayErrorEvent.class);
        BaseApplication.isCalling = false;
    }

    /**
     * Cancelling a Timer that is already cancelled has no further effect, so each timer field can
     * be passed whether or not it ran.
     */
    private void releaseTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * One handler that ButterKnife binds to the eleven listed views; each case is chosen by view
     * id.
     */
    @OnClick({R.id.tv_charge,
            R.id.fl_chose_gift,
            R.id.rl_gift_container,
            R.id.remote_video_container,
            R.id.local_video_container,
            R.id.iv_remote_answer_call,
            R.id.iv_remote_refuse_call,
            R.id.iv_video_chat_hang_up,
            R.id.fl_change_camera,
            R.id.fl_charge_diamonds,
            R.id.fl_mute})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_remote_answer_call: //接听电话
                remoteAnswerCall();
                break;
            case R.id.iv_video_chat_hang_up: //挂断电话
                // Drops repeated taps through AppUtils.isIntervalElapsed(2000) before ending the
                // call.
                if (!AppUtils.isIntervalElapsed(2000)) {  //防止重复点击
                    return;
                }
                if (callType != 1118484) { //如果不是AI来电，需要挂断
                    Logger.debug("" + anchorId + ",callId = " + callId);
                    doEndCall_Local(Usertype.HangType.HangByUser, 1118498);
                } else {
                    Logger.debug("" + anchorId);
                    endAiA(1118489);
                }
                break;
            // Declines or cancels before connecting, depending on the call type. 1118482 only
            // refuses over RTM. 1118484 reports a hang-up and finishes. 1118481 leaves directly if
            // nothing was dialled, and otherwise cancels the invitation. 1118483 cancels the
            // invitation or ends the call. The answer-window timer is stopped for every type.
            case R.id.iv_remote_refuse_call: //拒接电话
                stopPlayer();
                if (callType == 1118482) { //主播来电
                    RtmUtils.getInstance().refuseCall(channelId, anchorId + "");
                    Logger.debug("" + anchorId + ",callId = " + channelId);
                } else if (callType == 1118484) {
                    Logger.debug("" + anchorId);
                    doEndCall(0, 0, 0, Usertype.HangType.HangByUser);
                    sendVideoStatusMessage(1118498, 0);
                    finish();
                } else if (callType == 1118481) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("host", anchorId + "");
                    map.put("user", mUser.getId() + "");
                    if (noBalance) {
                        leaveChannel();
                        Logger.debug("" + anchorId);
                    } else {
                        Logger.debug("" + anchorId + ",callId = " + callId);
                        if (callId > 0 && anchorId > 0) {
                            cancelVideoCall(1118497);
                        } else {
                            leaveChannel();
                        }
                    }
                } else if (callType == 1118483) {
                    if (callId > 0 && anchorId > 0) {
                        cancelVideoCall(286331172);
                    } else {
                        doEndCall(callId, videoCallTime, anchorId, Usertype.HangType.HangByUser);
                        sendVideoStatusMessage(1118498, 0);
                    }
                } else {
                    doEndCall_Local(Usertype.HangType.HangByUser, 1118486);
                }
                if (callAnswerTimer != null) { //销毁接听定时器
                    callAnswerTimer.cancel();
                    callAnswerTimer = null;
                }
                break;

            // Taps on the full-screen video toggle the controls, but only once connected and never
            // for 1118484.
            case R.id.remote_video_container:
                if (!isVideoConnected) {
                    return;
                }
                if (callType == 1118484) {
                    return;
                }
                setVisible();
                break;

            case R.id.local_video_container:
                if(localVideoViewContainer.isMoved){
                    return;
                }
                onLocalContainerClick();
                break;

            case R.id.fl_chose_gift://选择礼物
                rlGiftContainer.setVisibility(View.VISIBLE);
                break;

            case R.id.rl_gift_container: //选择礼物容器
                rlGiftContainer.setVisibility(View.GONE);
                llWarnSet.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_charge:
            case R.id.fl_charge_diamonds: //充值钻石
                new BalanceDialog(this, R.style.email_dialog, data, (commodity, isAliPay) -> {
                    payDialog = new PayDialog(CallActivity.this, R.style.email_dialog, commodity, isAliPay, anchorId + "");
                    payDialog.show();
                }).show();
                break;

            case R.id.fl_change_camera: //镜头切换
                if (RtcUtils.getInstance().getRtcEngine() != null) {
                    Logger.errorChunked("" + RtcUtils.getInstance().getRtcEngine().switchCamera());
                }
                break;
            case R.id.fl_mute: //静音
                // For 1118484 this button opens the top-up dialog instead of muting.
                if (callType == 1118484) {
                    new BalanceDialog(this, R.style.email_dialog, data, (commodity, isAliPay) -> {
                        payDialog = new PayDialog(CallActivity.this, R.style.email_dialog, commodity, isAliPay, anchorId + "");
                        payDialog.show();
                    }).show();
                    return;
                }
                // Toggles outgoing audio and mirrors the state in the icon's selected state.
                isMuted = !isMuted;
                if (RtcUtils.getInstance().getRtcEngine() != null) {
                    RtcUtils.getInstance().getRtcEngine().muteLocalAudioStream(isMuted);
                }
                ivMute.setSelected(isMuted);
                break;
        }
    }


    /**
     * 远程接听
     */
    private void remoteAnswerCall() {
        // Answer tap. For 1118482 and 1118483, a balance below the anchor's per-minute charge
        // opens the charge dialog instead, for example balance 30 against charge 60. Otherwise it
        // stops the ring and continues by type: 1118482 joins with a token, 1118484 starts the
        // stream and 1118483 places an AI call. 1118481 only hides the button.
        if (hostInfo == null) {
            hostInfo = CommonUtils.findHostInfo("" + anchorId);
        }
        version = hostInfo.version;
        Logger.debug("onViewClicked: 接听远程来电 hostInfo = " + hostInfo.toString());
        //判断余额
        if ((callType == 1118482 || callType == 1118483) && mUser.getBalance() < hostInfo.charge) {
            Logger.debug("" + mUser.getBalance() + "" + hostInfo.charge);
            showChargeDialog();
        } else { //余额足够
            stopPlayer(); //关闭电话铃声
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.call_waiting));
            tvWaitingText.setDatas(list);
            if (callType == 1118482) { //来电接听
                callingAnswer();
            } else if (callType == 1118484) { //AIA来电接听
                callingAIA();
            } else if (callType == 1118483) {
                callingAIBCall();
            }

            ivRemoteAnswerCall.setVisibility(View.GONE);
        }
    }

    private void showChargeDialog() {
        // Both options open the pay dialog for the chosen commodity. Cancel closes the screen for
        // every type except 1118484. For 1118482 it also refuses the call and sets isNoBalance.
        ChargeDialog.newInstance().setListener(new ChargeDialog.PayListener() {
            @Override
            public void clickPay1(Usertype.Commodity data) {
                googlePay(data);
            }

            @Override
            public void clickPay2(Usertype.Commodity data) {
                googlePay(data);
            }

            @Override
            public void cancel() {
                if (callType != 1118484) {
                    stopPlayer();
                    leaveChannel();
                }
                if (callType == 1118482) {
                    isNoBalance = true;
                    RtmUtils.getInstance().refuseCall(channelId, anchorId + "");
                }
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * 拨打AI中间状态
     */
    private void callingAIBCall() {
        // 1118483 answer: requests anchor info with isAiCall set, so onNetSuccess dials with
        // CallByUserAi. It then starts the 16-second join window.
        rlRemoteContainer.setVisibility(View.VISIBLE);
        ivRemoteAnswerCall.setVisibility(View.GONE);
        isAiCall = true;
        mPresenter.getAnchorInfo(anchorId);
        nickName = hostInfo.nickname;
        avatar = hostInfo.portrait;
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.call_waiting));
        tvWaitingText.setDatas(list);
        callAnswerTimer();
        Logger.debug("" + anchorId);
    }

    /**
     * 结束虚拟视频AI
     */
    private void endAiA(int status) {
        // Ends a 1118484 call once. It shows the end screen with the local duration, posts the
        // duration tip and releases the "call" player on the UI thread. It then reports a hang-up
        // with zero ids and finishes. Status 0, from the stream end or the 25-second limit, is
        // reported as HangByAnchor, and any other status as HangByUser.
        if (!isAIAEnd) {
            isAIAEnd = true;
            Logger.debug("videoStatusEnd: 虚拟视频结束，发送通话时长信息");
            jumpCallEnd(videoCallTime, null);
            sendVideoStatusMessage(status, videoCallTime);
            runOnUiThread(() -> VideoPlayer.getInstance().releaseIfMatch("call")); //释放播放器
            doEndCall(0, 0, 0, status == 0 ? Usertype.HangType.HangByAnchor : Usertype.HangType.HangByUser);
            finish();
        }
    }

    /**
     * 跳转通话结束界面
     */
    private void jumpCallEnd(int time, User.HangCallReply hangCallReply) {
        // Opens the call-end screen with the anchor and call ids. With a server reply it adds the
        // expenses, the billed duration and whether the remaining balance exceeds the anchor's
        // charge, and posts CallEndEvent. Without a reply it passes only the given duration.
        // CameraEvent(true) is posted in both cases.
        Intent intent = new Intent(this, CallEndActivity.class);
        intent.putExtra("INTENT_ANCHOR_ID", anchorId);
        intent.putExtra("INTENT_CALL_ID", callId);
        intent.putExtra("INTENT_USER_LOGO", avatar);
        intent.putExtra("INTENT_NICK_NAME", nickName);
        if (hangCallReply != null) {
            intent.putExtra("INTENT_PAY_COUNT", hangCallReply.getCallExpense());
            intent.putExtra("INTENT_GIFT_COUNT", hangCallReply.getGiftExpense());
            intent.putExtra("INTENT_TIME_COUNT", hangCallReply.getCallDuration());
            intent.putExtra("INTENT_END_BALANCE", hostInfo != null && hangCallReply.getBalance() > hostInfo.charge);
            RxBus.getInstance().subject.onNext(new CallEndEvent());
        } else {
            intent.putExtra("INTENT_TIME_COUNT", time);
        }
        RxBus.getInstance().subject.onNext(new CameraEvent(true));
        startActivity(intent);
    }


    /**
     * 来电接听中间状态 = 倒计时 --》 连接频道-》 展示视图角色
     */
    private void callingAnswer() {
        // Answers at once when a token is stored. Without one it first fetches the token by
        // callId. With neither a token nor a callId, nothing happens.
        if (TextUtils.isEmpty(hostInfo.rtc_token)) { //没有rtctoken,申请rtctoken
            if (callId != 0) {
                getRtcToken(callId);
            }
        } else { //有rtc_token
            answerCall();
        }
    }

    /**
     * 来电AIA中间状态 -推流
     */
    private void callingAIA() {
        // 1118484 answer: no peer will join, so the no-answer runnable is removed and the call
        // counts as connected immediately. A PlayerView wrapped in mAiACanvas plays aiaUrl under
        // the tag "call", and the end of the stream calls endAiA(0). onVideoConnected, the swap
        // that puts the player full screen and the tick all start right after play().
        if (handler != null) {
            handler.removeCallbacks(autoEndCallRun);
        }
        updateCall_Local();
        playerView = new PlayerView(this, null);
        playerView.setControllerAutoShow(false);
        playerView.setUseController(false);
        mAiACanvas = new VideoCanvas(playerView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        playerView.setVisibility(View.VISIBLE);
        Logger.debug("aia地址VideoUrl=" + aiaUrl);
        nickName = hostInfo.nickname;
        tvHostName.setText(nickName);
        ivMute.setSelected(true);
        tvWarn.setVisibility(View.VISIBLE);
        VideoPlayer.getInstance().play(this, playerView, aiaUrl, true, false, "call", new VideoPlayer.VideoStatusListener() {

            @Override
            public void videoStatusEnd() {
                endAiA(0x00);
            }

            @Override
            public void videoStatusLoading() {

            }

            @Override
            public void videoError() {

            }

            @Override
            public void videoStatusReady() {
            }
        });
        onVideoConnected();
        onLocalContainerClick();
        setTime();
        Logger.debug("" + anchorId);
    }


    private void getRtcToken(long callId) {
        // Fetches the join token for this call, stores it on hostInfo and in the local box, then
        // answers. On error nothing happens, so the answer window never starts.
        mModel.fetchCall(callId).subscribe(new ApiObserver<User.FetchCallReply>() {
            @Override
            public void onSuccess(User.FetchCallReply fetchCallReply) {
                String rtc_token = fetchCallReply.getRtcToken();
                if (hostInfo == null) {
                    hostInfo = CommonUtils.findHostInfo("" + anchorId);
                }
                hostInfo.rtc_token = rtc_token;
                CommonUtils.boxStore.boxFor(HostInfo.class).put(hostInfo);
                answerCall();
            }

            @Override
            public void onError(Status.Code error) {

            }
        });
    }


    /**
     * Pops a view from twice its size back to normal in 200 ms with overshoot. Before a new pop,
     * the previous animator loses its listeners, jumps to its end and is cancelled, so rapid
     * repeats restart from the start.
     */
    public class NumAnim {
        public Animator lastAnimator = null;

        public void start(View view) {
            if (lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.end();
                lastAnimator.cancel();
            }
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 2f, 1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 2f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            lastAnimator = animatorSet;
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.start();
        }
    }


    public final int TYPE_SEND_GIFT = 0;


    /**
     * 增加礼物视图
     *
     * @return
     */
    private View addListGiftView() {
        // Returns a gift row, reusing one from giftViewCollection when the pool has any. Only
        // newly inflated rows get the detach listener. The listener stays on the view, so a
        // recycled row returns itself to the pool each time it is removed.
        View view;
        if (giftViewCollection.size() <= 0) {
            view = LayoutInflater.from(this).inflate(R.layout.item_video_gift, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 10;
            view.setLayoutParams(lp);

            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Each detach, for example through removeViewAt in removeGiftView, puts the
                    // row back in the pool for the next gift.
                    giftViewCollection.add(v);
                }
            });
        } else {
            view = giftViewCollection.get(0);
            giftViewCollection.remove(view);
        }
        return view;
    }


    private void showGiftView(final String tag, final Usertype.GiftConfig giftConf, final int giftType, boolean isAdd) {
        // Shows a gift in the row stack. A gift matching the last row raises its count, but while
        // gifts are queued a fresh send is queued instead to keep the order. A different gift is
        // queued for autoAddGift when two or more rows are shown; otherwise a new row slides in.
        // Any animation URL joins the big-gift queue.
        View tagView = llGiftShowContainer.findViewWithTag(tag);//寻找相同tag的视图
        // getChildAt(-1) returns null when there are no rows. lastView is read only after tagView
        // was found, and at that point a row exists.
        View lastView = llGiftShowContainer.getChildAt(llGiftShowContainer.getChildCount() - 1);//最后一个
        if (!TextUtils.isEmpty(giftConf.getAnimation())) {
            bigGiftList.add(giftConf.getAnimation());
            // Starts playback only if nothing is showing. Otherwise the end listener from
            // initLottie picks up the queued URL later.
            if (bigGiftList.size() > 0 && big_gift_view.getVisibility() != View.VISIBLE) {
                playBigGift(bigGiftList.get(0));
            }
        }
        if (tagView != null && tagView.getTag().equals(lastView.getTag())) { //数字+1
            String last_tag = lastView.getTag().toString();
            if (cacheGift.size() != 0) {
                if (!tag.equals(last_tag) || isAdd) {
                    if (isAdd) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("tag", tag);
                        map.put("gifttype", giftType);
                        map.put("gifts", giftConf);
                        cacheGift.add(map);
                    }
                    return;
                }
            }
            final TextView giftNum = lastView.findViewById(R.id.giftNum);
            giftNum.setText((++msgCount) + "");  //设置需要数字
            giftNumAnim.start(giftNum);
            return;
        } else if (llGiftShowContainer.getChildCount() > 1 && isAdd) { //加入缓存
            HashMap<String, Object> map = new HashMap<>();
            map.put("tag", tag);
            map.put("gifttype", giftType);
            map.put("gifts", giftConf);
            cacheGift.add(map);
            return;
        }
        // add gift view from gift collection if not exists
        msgCount = 1;
        final View giftView = addListGiftView();
        giftView.setTag(tag);
        ImageView imageView = giftView.findViewById(R.id.iv_gift);
        if (!TextUtils.isEmpty(giftConf.getIcon())) { //显示礼物图
            CommonUtils.loadImage(giftConf.getIcon(), imageView);
        }

        final MagicTextView giftNum = giftView.findViewById(R.id.giftNum);
        giftNum.setText(msgCount + "");
        // Stamps the creation time that clearGift compares with its 3-second limit. Count
        // increments do not refresh this stamp.
        giftNum.setTag(System.currentTimeMillis());
        llGiftShowContainer.addView(giftView);
        llGiftShowContainer.invalidate();
        giftView.startAnimation(inAnim);
        // The listener is set on the shared inAnim after startAnimation. It pops this row's count
        // when the slide-in ends.
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {//动画结束后干的事情
                giftNumAnim.start(giftNum);
            }
        });
    }

    /**
     * Resolves the animation URL to a local file through AnimGiftUtil, then shows the view and
     * plays the animation on the UI thread. The view stays INVISIBLE while loading, so
     * showGiftView does not start a second animation meanwhile.
     */
    public void playBigGift(String url) {
        big_gift_view.setVisibility(View.INVISIBLE);
        // The last URL segment, including its leading slash, is passed to setAnimationFromJson as
        // the cache key.
        String name = url.substring(url.lastIndexOf("/"));
        AnimGiftUtil.getPath(url, filepath -> runOnUiThread(() -> {
            big_gift_view.setVisibility(View.VISIBLE);
            big_gift_view.setAnimationFromJson(filepath, name);
            big_gift_view.playAnimation();
        }));
    }


    /**
     * Slides out the row at index on the UI thread and removes it when the animation ends. The
     * listener sits on the shared outAnim and removes by index. clearGift starts at most one
     * removal per 3-second run.
     */
    public void removeGiftView(final int index) {
        final View giftView = llGiftShowContainer.getChildAt(index);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llGiftShowContainer.removeViewAt(index);
            }
        });
        runOnUiThread(() -> giftView.startAnimation(outAnim));


    }


    /**
     * Stops stream 1 and releases the SoundPool, then drops the player so that playSound builds a
     * new one. Later calls do nothing once it is null.
     */
    private void stopPlayer() {
        if (player != null) {
            SoundPool soundPool = player.soundPool;
            if (soundPool != null) {
                soundPool.stop(player.soundIds.get(1));
                player.soundPool.release();
            }
            player = null;
        }
    }

    /**
     * Opens the charge dialog 2 seconds later through showChargeTask, so the waiting screen is
     * visible first.
     */
    private void delayShowChargeDialog() {
        if (showChargeTimer == null) {
            showChargeTimer = new Timer();
        }
        showChargeTimer.schedule(showChargeTask, 2000);
    }

    //充值分支
    private void googlePay(Usertype.Commodity data) {
        payDialog = new PayDialog(this, R.style.email_dialog, data, false, "");
        payDialog.show();
    }


    /**
     * Reuses the error dialog while the error code is unchanged, and builds a new one when the
     * code changes; its button opens the FAQ. The dialog is shown only if it is not already on
     * screen.
     */
    public void showGoogleError(Activity activity, CallGooglePayErrorEvent callGooglePayErrorEvent) {
        if (callGooglePayErrorEvent != null) {
            String content = callGooglePayErrorEvent.errorCode;
            if (payErrorDialog == null || !content.equals(errorCodeContent)) {
                errorCodeContent = content;
                payErrorDialog = new PayErrorDialog(activity, errorCodeContent, view -> {
                    AppUtils.openFaq(activity);
                });
            }
            if (payErrorDialog != null && !payErrorDialog.isShowing()) {
                payErrorDialog.show();
            }
        }
    }

}

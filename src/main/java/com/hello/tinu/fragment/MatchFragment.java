/*
 * Drives a match screen: it fetches a batch of anchors, shows them in an auto-scrolling avatar
 * strip, and on a match tap runs a chain of timed handler messages that flip the avatars, scroll
 * the strip, pick an anchor and flip a card to show that anchor's video or photo beside a
 * front-camera preview. Fetched anchors build up in anchorInfos, which the match counter indexes
 * and which bus events for reports and online status edit in place. A ten-second countdown ends
 * each reveal and resets the screen, while a daily allowance for non-VIP users decides whether a
 * tap matches or opens the VIP page. The camera provider is obtained asynchronously and bound to
 * the activity's lifecycle, then rebound or released on camera events.
 */
package com.hello.tinu.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.common.util.concurrent.ListenableFuture;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.base.BaseFragmentMvp;
import com.hello.commonlib.event.CameraEvent;
import com.hello.commonlib.event.ReportEvent;
import com.hello.commonlib.event.UpdateUserEvent;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.scroll.AutoPollRecyclerView;
import com.hello.commonlib.widget.scroll.ScollLinearLayoutManager;
import com.hello.tinu.R;
import com.hello.tinu.activity.AccountActivity;
import com.hello.tinu.activity.CallActivity;
import com.hello.tinu.activity.VipActivity;
import com.hello.tinu.adapter.MatchAdapter;
import com.hello.tinu.widget.AvatarItem;
import com.hello.tinu.widget.BothLineProgress;
import com.youth.banner.Banner;
import com.youth.banner.util.LogUtils;

import app.common.CommonUtils;
import app.session.UserCache;
import app.chat.PrefsManager;
import app.chat.VideoPlayer;
import app.chat.AppUtils;
import app.chat.DateTimeUtil;
import app.chat.Logger;
import app.chat.RxBus;

import io.grpc.Status;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import pb.Usertype;
import pb.Usertype.AnchorInfo;
import pb.Usertype.OnlineStatus;
import pb.Usertype.StreamMessage.StatusBody;
import pb.user.User.AnchorListReply;
import pb.user.User.AnchorListType;

/**
 * Implements the presenter's view contract, so anchor-list replies arrive in onNetSuccess and
 * failures arrive in onNetFailed.
 */
public class MatchFragment extends BaseFragmentMvp<GPresenter, GMode> implements HContract.View<AnchorListReply> {
    public Animation adapterAnimal;
    public Animation adapterAnimal2;
    @BindView(R.id.banner)
    public Banner banner;
    public ProcessCameraProvider cameraProvider;
    /**
     * The anchor picked by the latest MATCH_ACTION and the call target for ll_call2; it stays null
     * until the first match, so that button does nothing before then.
     */
    public AnchorInfo currentAnchor;
    @BindView(R.id.fl_video)
    public FrameLayout fl_video;
    @BindView(R.id.iv_anchor)
    public ImageView iv_anchor;
    @BindView(R.id.iv_match2)
    public ImageView iv_match2;
    @BindView(R.id.iv_state2)
    public ImageView iv_state2;
    public ScollLinearLayoutManager layoutManager;
    @BindView(R.id.ll_call2)
    public LinearLayout ll_call2;
    @BindView(R.id.ll_match)
    public LinearLayout ll_match;
    @BindView(R.id.ll_matching)
    public LinearLayout ll_matching;
    public VideoCanvas mAiACanvas;
    public boolean mIsShowBack;
    public AnimatorSet mLeftInSet;
    public AnimatorSet mLeftInSet2;
    public AnimatorSet mRightOutSet;
    public AnimatorSet mRightOutSet2;
    public Animation mTopAnima;
    public Animation mTopAnima2;
    public MatchAdapter matchAdapter;
    @BindView(R.id.player_view2)
    public PlayerView player_view2;
    @BindView(R.id.preview_view)
    public PreviewView preview_view;
    @BindView(R.id.progress_pl)
    public BothLineProgress progressPl;
    @BindView(R.id.recyclerView)
    public AutoPollRecyclerView recyclerView;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.rl_video)
    public RelativeLayout rl_video;
    @BindView(R.id.rl_video2)
    public RelativeLayout rl_video2;
    @BindView(R.id.rl_vip)
    public RelativeLayout rl_vip;
    public ScaleAnimation scaleAnimation;
    @BindView(R.id.svga_load)
    public LottieAnimationView svga_load;
    @BindView(R.id.svga_load2)
    public LottieAnimationView svga_load2;
    /**
     * Created once by startTimer to refresh the online-count text every two seconds, and cancelled
     * in onDestroy.
     */
    public Timer timer;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.tv_finding)
    public TextView tv_finding;
    @BindView(R.id.tv_match)
    public TextView tv_match;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_num)
    public TextView tv_num;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    public int oldItem = 0;
    /**
     * Default-looper handler that carries the countdown, initView's posted setup steps and
     * loadUrl's appends to anchorInfos.
     */
    public Handler mHandler = new Handler();
    /**
     * Every anchor fetched so far, minus reported ones; MATCH_ACTION indexes it by matchCount and
     * REFRESH_ACTION compares its size with matchCount.
     */
    public List<AnchorInfo> anchorInfos = new ArrayList<>();
    public List<AnchorInfo> onlineAnchor = new ArrayList<>();
    /**
     * Handler message codes, the case labels of animalHandle's switch.
     */
    public final int MATCH_ACTION = 1;
    public final int SCROLL_ACTION = 2;
    public final int ROTATION_BACK_ACTION = 3;
    public final int REFRESH_ACTION = 4;
    public final int REFRESH_SCROLL = 5;
    /**
     * Counts match and skip taps. Each tv_match or tv_time tap adds one before canMatch checks it,
     * so the first match uses index 0.
     */
    public int matchCount = 0;
    /**
     * -1 means the allowance is not loaded yet; the first tv_match tap made while anchors exist
     * replaces it with the configured match allowance.
     */
    public int max_match_count = -1;
    /**
     * True from setVisible(false) until setVisible(true); ROTATION_BACK_ACTION reads it to choose
     * REFRESH_SCROLL over REFRESH_ACTION.
     */
    public boolean matching = false;
    /**
     * Latches after the first camera rebind in setMatchView, so later aspect-ratio callbacks do
     * not rebind the camera again.
     */
    public boolean isInitCamera = false;
    /**
     * Set true once the match video is ready to play; setImage clears it when the photo fallback
     * is shown.
     */
    public boolean isVideo = false;
    public Handler cameraHandle = new Handler();
    public Runnable cameraRunnable = () -> {
        startCamera();
    };
    public List<Integer> showPosition = new ArrayList<>();
    /**
     * Runs the match sequence on the main looper, with each case scheduling the next:
     * SCROLL_ACTION, then MATCH_ACTION, then ROTATION_BACK_ACTION, then REFRESH_SCROLL or
     * REFRESH_ACTION. The countdown sends a REFRESH_ACTION of its own later.
     */
    public Handler animalHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MATCH_ACTION:
                    tv_finding.setVisibility(View.GONE);
                    tv_time.setVisibility(View.VISIBLE);
                    // Starting mTopAnima2 fires its listener, which shows either the VIP panel or
                    // the call button at its start and calls flipCard at its end.
                    iv_match2.startAnimation(mTopAnima2);
                    // Wraps the count over the list. For example, with 50 anchors the 1st match
                    // uses index 0 and the 51st wraps back to index 0. The tv_match tap only
                    // starts a round when the list is non-empty.
                    currentAnchor = anchorInfos.get((matchCount - 1) % anchorInfos.size());
                    // Sent at once, so the avatars flip to their front while the reveal runs; that
                    // case then schedules the strip's reset one second later.
                    animalHandle.sendEmptyMessage(ROTATION_BACK_ACTION);
                    setMatchView(currentAnchor);
                    // Starts the ten-second countdown, which later resets the screen.
                    mHandler.post(timeRunnable);
                    break;
                case SCROLL_ACTION:
                    // Sets the adapter's back flag for the scroll; REFRESH_ACTION and
                    // REFRESH_SCROLL set it back to false.
                    matchAdapter.setBack(true);
                    View itemView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                    if ("ar".equals(PrefsManager.getInstance().getStringWithDefault("CURRENT_LANGUAGE", "en"))) {
                        int itemWidth = itemView.getWidth() + CommonUtils.dp2px(recyclerView.getContext(), 5);
                    } else {
                        int itemWidth = itemView.getWidth() + CommonUtils.dp2px(recyclerView.getContext(), 5);
                    }

                    // Slows the manager's smooth scroll, then scrolls 20 positions past the first
                    // visible item; MATCH_ACTION follows three seconds later.
                    layoutManager.setSpeedSlow(0.5f);
                    recyclerView.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 20);
                    sendEmptyMessageDelayed(MATCH_ACTION, 3000);
                    break;
                case ROTATION_BACK_ACTION:
                    // Flips each attached avatar to its front face. Positions run from the first
                    // visible one onward, and any position without a view is skipped.
                    int fir = layoutManager.findFirstVisibleItemPosition();
                    for (int i = 0; i < layoutManager.getChildCount(); i++) {
                        View child = layoutManager.findViewByPosition(fir + i);
                        if (child != null) {
                            AvatarItem view = (AvatarItem) child;
                            view.flipFront();
                        }
                    }
                    // After a tap-started round, matching is still true, so REFRESH_SCROLL only
                    // clears the match flags and leaves the revealed card up. REFRESH_ACTION is
                    // used once matching is false, and it resets the whole screen.
                    if (matching)
                        sendEmptyMessageDelayed(REFRESH_SCROLL, 1000);
                    else
                        sendEmptyMessageDelayed(REFRESH_ACTION, 1000);
                    break;
                case REFRESH_ACTION:
                    matchAdapter.setBack(false);
                    int totalCount = anchorInfos.size();
                    // Integer division truncates first. For example, 50 anchors give 50/10*8 = 40,
                    // so the 41st match triggers a refetch; 19 anchors give 1*8 = 8.
                    int compareCount = totalCount / 10 * 8;
                    if (matchCount > compareCount)
                        mPresenter.getAnchorList(AnchorListType.AnchorListMatch, "", 50);
                    setVisible(true);
                    // Drops every pending step, including any queued REFRESH_SCROLL, so the next
                    // round starts from an empty queue.
                    animalHandle.removeCallbacksAndMessages(null);
                    break;
                case REFRESH_SCROLL:
                    matchAdapter.setBack(false);
                    // Clears the strip's match mode; the revealed card and the countdown stay
                    // until the countdown or a skip ends them.
                    recyclerView.setIsMatch(false);
                    break;
            }
        }
    };
    /**
     * Seconds left in the countdown; it goes back to 10 when it expires or when a skip is
     * accepted.
     */
    public int time = 10;
    public Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the current value and then decrements it, so the label reads 10 down to 1 over
            // ten ticks one second apart. The tick that finds 0 resets the screen through
            // REFRESH_ACTION, restores 10 and clears the app-wide match flag.
            if (time > 0) {
                // Reposting before the text update keeps the countdown running even when the label
                // view is gone.
                mHandler.postDelayed(timeRunnable, 1000);
                if (tv_time != null)
                    tv_time.setText((time--) + " " + getString(R.string.skip));
            } else {
                animalHandle.sendEmptyMessage(REFRESH_ACTION);
                time = 10;
                BaseApplication.isMatch = false;
                mHandler.removeCallbacks(timeRunnable);
            }
        }
    };

    /**
     * 是否能匹配
     */
    private boolean canMatch() {
        // VIP users always pass. A non-VIP user first needs more than one day since MATCH_TIME.
        // After that, with an allowance below 100, going over it stamps the current time and
        // denies. For example, an allowance of 5 lets matches 1 to 5 through and denies the 6th,
        // which also starts a new wait. An allowance of 100 or more never denies.
        long time = PrefsManager.getInstance().getLong("MATCH_TIME");
        long diffDays = DateTimeUtil.daysBetween(new Date(time), new Date());
        if (!UserCache.getInstance().isVip()) {
            if (diffDays > 1) {
                if (max_match_count < 100 && matchCount > max_match_count) {
                    PrefsManager.getInstance().putLong("MATCH_TIME", System.currentTimeMillis());
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }

    }

    private void initAnimal() {
        scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        tv_match.startAnimation(scaleAnimation);

    }


    private void initBanner() {
        // Horizontal manager; SCROLL_ACTION uses its slow-speed setting and the flip loops use its
        // positions.
        layoutManager = new ScollLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The decoration reads mContext, so it is added only while the fragment is attached. Each
        // item gets 5dp on both sides, which puts 10dp between neighbours.
        if (isAdded()) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = CommonUtils.dp2px(mContext, 5);
                    outRect.right = CommonUtils.dp2px(mContext, 5);
                }
            });
        }
        // Callback registered with the strip for the start of a match round. It turns every
        // attached avatar to its back face and starts the handler chain with SCROLL_ACTION one
        // second later.
        recyclerView.setOnMatchClick(() -> {
            int fir = layoutManager.findFirstVisibleItemPosition();
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View view = layoutManager.findViewByPosition(fir + i);
                if (view != null) {
                    AvatarItem child = (AvatarItem) view;
                    child.flipBack();
                }
            }
            animalHandle.sendEmptyMessageDelayed(SCROLL_ACTION, 1000);

        });
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initCamera() {
        // Rebinds the front-camera preview using the provider that startCamera obtained, so
        // callers check cameraProvider for null first. unbindAll drops any earlier binding,
        // leaving only this preview bound to the activity's lifecycle.
        Preview preview = new Preview.Builder().build();

        // Without the view, the preview is still bound but has no surface to draw on.
        if (preview_view != null)
            preview.setSurfaceProvider(preview_view.getSurfaceProvider());
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build();
        cameraProvider.unbindAll();
        cameraProvider.bindToLifecycle(getActivity(), cameraSelector, preview);
    }

    /**
     * Runs off the main thread. Every anchor of every reply is appended to the anchorInfos field on
     * the main thread, so the field grows with each fetch, apart from report removals. Only each
     * anchor's first live video is preloaded.
     */
    private void loadUrl(final List<AnchorInfo> anchorInfos) {
        new Thread(() -> {
            for (AnchorInfo anchorInfo : anchorInfos) {
                // Each append is posted rather than done on this thread, so anchorInfos is only
                // changed on the handler's thread while this loop runs on its own thread.
                mHandler.post(() -> this.anchorInfos.add(anchorInfo));
                if (anchorInfo.getLivesList().size() > 0) {
                    String videoUrl = anchorInfo.getLivesList().get(0).getUri();

                    // Once the fragment has left its activity, preloading stops, but later anchors
                    // are still appended.
                    if (getActivity() == null)
                        continue;
                    HttpProxyCacheServer proxy = BaseApplication.getProxy(getActivity());
                    // Only non-empty URIs that are not yet cached are preloaded, and they go
                    // through the cache server's proxy URL.
                    if (!"".equals(videoUrl) && !proxy.isCached(videoUrl)) {
                        String url = proxy.getProxyUrl(videoUrl);
                        CommonUtils.preload(url);
                    }
                }
            }
        }).start();
    }


    private void playVideo(AnchorInfo anchorInfo, PlayerView playerView) {

        // Uses only the first live video. With no live video, or when the player reports an error,
        // the anchor's photo is shown instead through setImage.
        List<Usertype.FileRecord> livesList = anchorInfo.getLivesList();
        if (livesList.size() > 0) {
            String videoUrl = livesList.get(0).getUri();
            Log.e("matchvideourl", "1" + videoUrl);

            // The listener hides the loading animation and the static image once the video is
            // ready, and marks isVideo.
            VideoPlayer.getInstance().play(getActivity(), playerView, videoUrl, true, false, "match", new VideoPlayer.VideoStatusListener() {
                @Override
                public void videoStatusReady() {
                    if (svga_load != null)
                        svga_load2.setVisibility(View.GONE);
                    if (iv_anchor != null)
                        iv_anchor.setVisibility(View.GONE);
                    isVideo = true;
                    Log.d("Video_Play", "开始播放视频");
                }

                @Override
                public void videoStatusLoading() {
                    Log.d("Video_Play", "视频加载中");
                }

                @Override
                public void videoStatusEnd() {
                    Log.d("Video_Play", "视频播放结束");

                }

                @Override
                public void videoError() {
                    setImage(anchorInfo);
                }
            });

        } else {
            setImage(anchorInfo);
        }
    }

    private ViewGroup removeFromParent(VideoCanvas canvas) {
        if (canvas != null) {
            ViewParent parent = canvas.view.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(canvas.view);
                return group;
            }
        }
        return null;
    }

    private void setAnimators() {
        // Two separate out/in pairs are inflated from the same resources because an AnimatorSet is
        // given one target at a time; flipCard uses the second pair.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_in);
        mRightOutSet2 = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_out);
        mLeftInSet2 = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.anim_in);
        mTopAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_tran);
        mTopAnima2 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_tran2);
        // Both translate animations run for 500 ms at constant speed and keep their end state.
        mTopAnima.setDuration(500);
        mTopAnima.setInterpolator(new LinearInterpolator());
        mTopAnima.setFillAfter(true);
        mTopAnima2.setDuration(500);
        mTopAnima2.setInterpolator(new LinearInterpolator());
        mTopAnima2.setFillAfter(true);
        // The loading animation stays visible until startCamera's binding completes and hides it.
        svga_load.setVisibility(View.VISIBLE);
        mRightOutSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });
        mLeftInSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        // The start of mTopAnima2 decides which action panel the revealed card offers, and its end
        // flips the card, so MATCH_ACTION only has to start the animation.
        mTopAnima2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                flipCard();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                iv_match2.setAlpha(1.0f);
                iv_match2.setVisibility(View.VISIBLE);
                // Repeats canMatch's decision, showing the VIP panel where canMatch would deny and
                // the call button where it would allow. The over-allowance branch also restamps
                // MATCH_TIME.
                long time = PrefsManager.getInstance().getLong("MATCH_TIME");
                long diffDays = DateTimeUtil.daysBetween(new Date(time), new Date());
                if (!UserCache.getInstance().isVip()) {
                    if (diffDays > 1) {
                        if (max_match_count < 100 && matchCount > max_match_count) {
                            PrefsManager.getInstance().putLong("MATCH_TIME", System.currentTimeMillis());
                            rl_vip.setVisibility(View.VISIBLE);
                            ll_call2.setVisibility(View.GONE);
                        } else {
                            rl_vip.setVisibility(View.GONE);
                            ll_call2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rl_vip.setVisibility(View.VISIBLE);
                        ll_call2.setVisibility(View.GONE);
                    }
                } else {
                    rl_vip.setVisibility(View.GONE);
                    ll_call2.setVisibility(View.VISIBLE);
                }
            }
        });
        progressPl.setOnBothLineProgressFinishListener(() -> {
        });
    }

    private void setCameraDistance() {
        // Scales the flip's camera distance with screen density (density 3 gives 48000), so the 3D
        // card flip keeps a similar perspective on every screen.
        float scale = getResources().getDisplayMetrics().density * 16000;
        rl_video2.setCameraDistance(scale);
    }

    private void setImage(AnchorInfo anchorInfo) {
        // Marks the card as photo-only, hides the second loading animation and loads the first
        // photo, or the avatar when there are no photos, with a failure placeholder.
        isVideo = false;
        if (svga_load2 != null)
            svga_load2.setVisibility(View.GONE);
        if (iv_anchor != null) {
            List<Usertype.FileRecord> photosList = anchorInfo.getPhotosList();
            if (photosList.size() > 0) {
                CommonUtils.loadImage(photosList.get(0).getUri(), iv_anchor, R.mipmap.img_failed);
            } else {
                CommonUtils.loadImage(anchorInfo.getAvatar(), iv_anchor, R.mipmap.img_failed);
            }
            iv_anchor.setVisibility(View.VISIBLE);
        }
    }


    private void setMatchBanner(List<AnchorInfo> anchorInfos) {
        // Each call builds a fresh adapter over the reply's filtered list rather than over
        // anchorInfos, and starts the strip's auto-scroll.
        matchAdapter = new MatchAdapter(getActivity(), anchorInfos);
        recyclerView.setAdapter(matchAdapter);
        recyclerView.start();
    }


    private void setMatchView(AnchorInfo anchorInfo) {
        // Fills the card's name and status icon, then starts playback. The aspect-ratio listener
        // rebinds the camera once the player reports a target ratio above 1 while a provider
        // exists.
        tv_name.setText(anchorInfo.getNickname());
        iv_state2.setImageResource(AppUtils.getStatusDrawable(anchorInfo.getStatus()));
        player_view2.setAspectRatioListener((targetAspectRatio, naturalAspectRatio, aspectRatioMismatch) -> {
            Logger.errorChunked("转换视图:" + targetAspectRatio + "==========" + naturalAspectRatio + "=============" + aspectRatioMismatch);
            if (targetAspectRatio > 1 && cameraProvider != null && !isInitCamera) {
                isInitCamera = true;
                initCamera();
            }
        });
        playVideo(anchorInfo, player_view2);
    }

    private void setPeople() {
        // The number is the text 34 followed by a random value from 0 to 89, for example "347" or
        // "3456", and the whole of it is bold.
        SpannableString ss = new SpannableString("34" + new Random().nextInt(90));
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder tips = new SpannableStringBuilder(getString(R.string.match_tips));
        // Requires match_tips to contain the literal %1$s token; the four characters of that token
        // are replaced with the bold number and the rest of the text is kept.
        int at = tips.toString().indexOf("%1$s");
        tv_num.setText(tips.replace(at, at + 4, ss));
    }

    private void setRound(View matchCardView) {
        //设置圆角矩形
        matchCardView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is recomputed from the view's current size, so the 16dp rounded clip
                // follows later layout changes.
                outline.setRoundRect(0, 0,
                        view.getWidth(),
                        view.getHeight(),
                        CommonUtils.dp2px(getContext(), 16));
            }
        });

        //设置开启裁剪，这样超出的内容就会被裁剪
        matchCardView.setClipToOutline(true);
    }

    private void setVisible(boolean isVisible) {
        // true restores the idle screen with the match button; false hides that button, stops its
        // pulse and shows the finding text.
        if (isVisible) {
            if (ll_matching != null) ll_matching.setVisibility(View.GONE);
            if (tv_time!=null)tv_time.setVisibility(View.GONE);
            if (rl_video2 != null) rl_video2.setVisibility(View.GONE);
            if (iv_anchor != null) iv_anchor.setVisibility(View.GONE);
            if (tv_match != null) tv_match.setVisibility(View.VISIBLE);
            matching = false;
        } else {
            matching = true;
            if (tv_match != null) tv_match.clearAnimation();
            if (tv_match != null) tv_match.setVisibility(View.GONE);
            if (tv_finding != null) tv_finding.setVisibility(View.VISIBLE);
        }
    }

    private void startCamera() {
        // The preview's rounded outline is sized to the part of the view that is visible on
        // screen, measured from its top-left corner.
        preview_view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                Rect selfRect = new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0);
                outline.setRoundRect(selfRect, CommonUtils.dp2px(getContext(), 16));
            }
        });

        //设置开启裁剪，这样超出的内容就会被裁剪
        preview_view.setClipToOutline(true);
        setRound(svga_load);
        setRound(svga_load2);
        setRound(fl_video);
        setRound(rl_video);
        setRound(rl_vip);
        setRound(iv_anchor);
        // The provider arrives asynchronously. The listener runs on the main executor so it can
        // touch views; it binds the front-camera preview to the activity's lifecycle and only then
        // hides the loading animation. Any failure is printed, and the loading animation stays up.
        ListenableFuture<ProcessCameraProvider> cameraProviderListenableFuture = ProcessCameraProvider.getInstance(getContext());
        cameraProviderListenableFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderListenableFuture.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(preview_view.getSurfaceProvider());
                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                        .build();

                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(getActivity(), cameraSelector, preview);
                svga_load.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(getContext()));
    }

    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // Fires at once and then every 2000 ms.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the timer's background thread, so the text update is
                    // moved onto the UI thread and skipped once the fragment is detached.
                    getActivity().runOnUiThread(() -> {
                        if (isAdded())
                            setPeople();
                    });

                }
            }, 0, 2000);
        }

    }

    public void flipCard() {
        // Makes the video card visible before animating so the in-animator has something to show,
        // then turns the match image out and the video card in at the same time.
        rl_video2.setVisibility(View.VISIBLE);
        mRightOutSet2.setTarget(iv_match2);
        mLeftInSet2.setTarget(rl_video2);
        mRightOutSet2.start();
        mLeftInSet2.start();
        mIsShowBack = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match;
    }

    @Override
    public void init() {
        // Shows the loading indicator that onNetSuccess or onNetFailed dismisses; with no
        // presenter, nothing dismisses it.
        CommonUtils.showLoading(getActivity());
        if (mPresenter != null)
            mPresenter.getAnchorList(AnchorListType.AnchorListMatch, "", 50);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Refreshes the balance label whenever the bus publishes an updated user.
        RxBus.getInstance().subscribe(UpdateUserEvent.class, event -> {
            mUser = event.user;
            if (mUser != null)
                tv_balance.setText("" + mUser.getBalance());
        });
        RxBus.getInstance().subscribe(ReportEvent.class, event -> {
            String entityId = event.id;
            // An id of "0" is ignored. Any other id must parse as an int; every anchor with that
            // id is removed, and then the adapter is given the trimmed list.
            if ("0".equals(entityId))
                return;
            if (anchorInfos.size() > 0) {
                Iterator<AnchorInfo> iterator = anchorInfos.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getId() == Integer.parseInt(event.id)) {
                        iterator.remove();
                    }
                }
                matchAdapter.restData(anchorInfos);
            }
        });
        // Protobuf messages are immutable, so a status change rebuilds the anchor with the new
        // status and stores the copy at the same index.
        RxBus.getInstance().subscribe(StatusBody.class, body -> {
            if (anchorInfos.size() > 0) {
                for (int i = 0; i < anchorInfos.size(); i++) {
                    AnchorInfo anchorInfo = anchorInfos.get(i);
                    if (body.getEntityId() == anchorInfo.getId()) {
                        OnlineStatus status = body.getStatus();
                        AnchorInfo newAnchorInfo = AnchorInfo.newBuilder(anchorInfo).setStatus(status).build();
                        anchorInfos.set(i, newAnchorInfo);
                    }
                }
            }
        });
        RxBus.getInstance().subscribe(CameraEvent.class, event -> {
            // Opening rebinds the preview and closing unbinds every use case, which frees the
            // camera; both need startCamera to have obtained the provider first.
            if (event.isOpen) {
                if (cameraProvider != null)
                    initCamera();
            } else {
                if (cameraProvider != null)
                    cameraProvider.unbindAll();
            }
        });
    }

    @Override
    public void initView() {
        LogUtils.e("屏幕尺寸：" + CommonUtils.getScreenWidth(getContext()) + ":" + CommonUtils.getScreenHeight(getContext()));
        // The view setup tasks touch views, so they are posted to the main thread.
        mHandler.post(() -> {
            initBanner();
        });
        mHandler.post(() -> {
            startCamera();
        });
        mHandler.post(() -> {
            setAnimators();
            setCameraDistance();
        });
        // Also called directly here, so the distance is set before the posted steps run.
        setCameraDistance();
        if (mUser != null)
            tv_balance.setText("" + mUser.getBalance());
        // Tapping the balance opens the account screen.
        tv_balance.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), AccountActivity.class));
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Starts the online-count timer as soon as the fragment is attached; startTimer ignores
        // repeat calls while a timer exists.
        if (context != null) startTimer();
    }

    @OnClick({R.id.tv_match, R.id.ll_call2, R.id.rl_vip, R.id.tv_time})
    public void onClick(View v) {
        switch (v.getId()) {
            // Acts only once a match has set currentAnchor. A balance below the anchor's price, or
            // an online status, opens the call screen; a busy status shows a toast, and any other
            // status shows the offline toast.
            case R.id.ll_call2:
                if (currentAnchor != null) {
                    if (UserCache.getInstance().getUser().getBalance() < currentAnchor.getPrice()) {
                        Intent intent = new Intent(getContext(), CallActivity.class);
                        intent.putExtra("INTENT_ANCHOR_ID", currentAnchor.getId());
                        intent.putExtra("INTENT_CALL_TYPE", 1118481);
                        startActivity(intent);
                    } else if (currentAnchor.getStatus() == OnlineStatus.Online) {
                        Intent intent = new Intent(getContext(), CallActivity.class);
                        intent.putExtra("INTENT_ANCHOR_ID", currentAnchor.getId());
                        intent.putExtra("INTENT_CALL_TYPE", 1118481);
                        startActivity(intent);
                    } else if (currentAnchor != null && currentAnchor.getStatus() == OnlineStatus.Busy) {
                        CommonUtils.showToast(getContext(), getString(R.string.home_call_busy));
                    } else {
                        CommonUtils.showToast(getContext(), getString(R.string.home_call_offline));
                    }
                }

                break;
            case R.id.rl_vip:
                // Both denied-match paths use this same VIP intent.
                getActivity().startActivity(new Intent(getActivity(), VipActivity.class).putExtra("INTENT_DATA", 4));
                break;
            case R.id.tv_match:
                // Ignored until anchors exist. The allowance is loaded on the first tap, and the
                // count is raised before canMatch, so the tap being judged is already counted.
                if (anchorInfos.size() > 0) {
                    if (max_match_count == -1)
                        max_match_count = UserCache.getInstance().getConfig().getMatches();
                    matchCount++;
                    if (canMatch()) {
                        // Entering match mode sets matching, sets the app-wide match flag that the
                        // countdown and onDestroy clear, and puts the strip into match mode.
                        setVisible(false);
                        BaseApplication.isMatch = true;
                        recyclerView.setIsMatch(true);
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), VipActivity.class).putExtra("INTENT_DATA", 4));
                    }
                }
                break;
            case R.id.tv_time:
                // A skip also counts as a match attempt. It is accepted only after the countdown
                // has shown 9, that is, once time has dropped below 9; earlier taps are counted
                // but ignored. An accepted skip stops the countdown, resets it to 10, hides the
                // card and starts a new round in the strip.
                matchCount++;
                if (canMatch()) {
                    if (time < 9) {
                        mHandler.removeCallbacks(timeRunnable);
                        time = 10;
                        tv_finding.setVisibility(View.VISIBLE);
                        tv_time.setVisibility(View.GONE);
                        recyclerView.setIsMatch(true);
                        rl_video2.setVisibility(View.GONE);
                    }
                } else {
                    getActivity().startActivity(new Intent(getActivity(), VipActivity.class).putExtra("INTENT_DATA", 4));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the match chain, every bus subscription made in initListener and the online-count
        // timer.
        animalHandle.removeCallbacksAndMessages(null);
        // Stops the countdown too, and ends the match it would have ended, so calls ring again.
        mHandler.removeCallbacks(timeRunnable);
        BaseApplication.isMatch = false;
        RxBus.getInstance().unsubscribe(UpdateUserEvent.class);
        RxBus.getInstance().unsubscribe(ReportEvent.class);
        RxBus.getInstance().unsubscribe(CameraEvent.class);
        RxBus.getInstance().unsubscribe(StatusBody.class);
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onNetFailed(Status.Code error) {
        // Only the loading indicator is dismissed; anchorInfos stays as it was, and setTheme
        // retries init while it is still empty.
        CommonUtils.dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void setTheme() {
        // Works as a retry: with no anchors yet, it fetches again.
        if (anchorInfos.size() == 0)
            init();
        Activity mActivity = getActivity();
        if (mActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = null;

            Window window = mActivity.getWindow();
            if (window != null) {
                decorView = window.getDecorView();
            }

            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                // Clearing the light-status-bar flag, available from API 23, gives the status bar
                // light icons.
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(vis);
            }
        }

        // In Arabic, the idle match button's label is set again from resources.
        if (tv_match != null && "ar".equals(PrefsManager.getInstance().getString("CURRENT_LANGUAGE")) && tv_match.getVisibility() == View.VISIBLE) {
            tv_match.setText(getString(R.string.click_match));
        }
    }

    @Override
    public void onNetSuccess(AnchorListReply anchorListReply) {
        // ids keeps every anchor in the reply, reported ones included, for the status
        // subscription; newAnchorInfos drops anchors whose id is in the user's reported list.
        List<Integer> ids = new ArrayList<>();
        List<AnchorInfo> newAnchorInfos = new ArrayList<>();
        for (AnchorInfo anchor : anchorListReply.getAnchorsList()
        ) {
            ids.add(anchor.getId());
            if (!UserCache.getInstance().getReportAnchors().contains("" + anchor.getId())) {
                newAnchorInfos.add(anchor);
            }
        }
        // loadUrl appends to anchorInfos asynchronously, while the adapter gets only this reply's
        // list.
        loadUrl(newAnchorInfos);
        setMatchBanner(newAnchorInfos);
        CommonUtils.dismissLoading();
        // Posted so the status subscription runs after this callback returns.
        new Handler().post(() -> {
            AppUtils.subscribeHostStatus(ids);
        });
    }

    private void setVideo(VideoCanvas mAiACanvas) {

    }
}

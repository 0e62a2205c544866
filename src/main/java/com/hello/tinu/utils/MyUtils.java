/*
 * Fetches and caches the signed-in user, signs out of the app's sessions and social logins, and
 * shows native and rewarded-video ads and a payment error dialog. Ad quotas flow from server
 * AdConfig messages into the application's id, remaining-count and reward maps through
 * setAdConfig. saveAdvert reads those maps before reporting an ad view, then feeds the server's
 * reply back through setAdConfig. Native ads shown by initAT keep their loader, ad and view in
 * fields of the shared instance, so onPauseAt, onResumeAt and onDestroyAt act on the latest one.
 * Rewarded ads are preloaded into MyApplication.adVideoMap by preloadRewardAt, then shown by
 * setRewardView or refreshed by reLoadReward.
 */
package com.hello.tinu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.GrpcConstant;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.MyApplication;
import com.hello.tinu.activity.MainActivity;
import com.hello.tinu.dialog.PayErrorDialog;
import com.hello.tinu.event.GooglePayErrorEvent;
import com.hello.tinu.widget.NativeRender;
import com.youth.banner.util.LogUtils;

import app.common.CommonUtils;
import app.text.TextBuilders;
import app.session.UserCache;
import app.chat.AppUtils;
import com.facebook.AccessToken;

import io.grpc.Status;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import pb.Usertype;

public class MyUtils {
    /**
     * The shared instance is created when the class loads; getInstance builds a new one only if
     * something has set this public field to null.
     */
    public static MyUtils instance = new MyUtils();

    public static MyUtils getInstance() {
        if (instance == null) {
            instance = new MyUtils();
        }
        return instance;
    }

    /**
     * Requests the current user from the server and, on success, hides the loading indicator and
     * stores the user in UserCache. On error nothing happens: the cached user is left as it was
     * and dismissLoading is not called.
     */
    public static void getUserInfo() {
        new GMode().getUserInfo().subscribe(new ApiObserver<Usertype.User>() {
            @Override
            public void onSuccess(Usertype.User user) {
                CommonUtils.dismissLoading();
                UserCache.getInstance().saveUser(user);
            }

            @Override
            public void onError(Status.Code apiError) {
            }
        });
    }

    /**
     * Keys are the ad unit ids the screens load their ads with and pass to saveAdvert as adCode
     * (the anchor-detail position has no ad unit in the app). Positions not listed
     * here are ignored and leave the maps unchanged; a later config for the same position
     * overwrites the earlier values.
     */
    public static void setAdConfig(Usertype.AdConfig adConfig) {
        // Each case writes the same three values under one key: the config id that saveAdvert
        // sends to the server, the remaining count that saveAdvert treats as used up at 0, and the
        // reward.
        switch (adConfig.getPosition()) {
            case AdPositionAnchorDetail:
                MyApplication.adIdMap.put("PLACEMENT_ID_ANCHOR_DETAIL", adConfig.getId());
                BaseApplication.adTimeMap.put("PLACEMENT_ID_ANCHOR_DETAIL", adConfig.getLeftCount());
                MyApplication.adRewardMap.put("PLACEMENT_ID_ANCHOR_DETAIL", adConfig.getReward());
                break;
            case AdPositionChat:
                MyApplication.adIdMap.put("b62c442dca630d", adConfig.getId());
                BaseApplication.adTimeMap.put("b62c442dca630d", adConfig.getLeftCount());
                MyApplication.adRewardMap.put("b62c442dca630d", adConfig.getReward());
                break;
            case AdPositionConversationList:
                MyApplication.adIdMap.put("b62c442e75ee89", adConfig.getId());
                BaseApplication.adTimeMap.put("b62c442e75ee89", adConfig.getLeftCount());
                MyApplication.adRewardMap.put("b62c442e75ee89", adConfig.getReward());
                break;
            case AdPositionOneMessageChat:
                MyApplication.adIdMap.put("b62c4430c907e6", adConfig.getId());
                BaseApplication.adTimeMap.put("b62c4430c907e6", adConfig.getLeftCount());
                MyApplication.adRewardMap.put("b62c4430c907e6", adConfig.getReward());
                break;
            case AdPositionRewardProfile:
                MyApplication.adIdMap.put("YOUR_REWARD_PLACEMENT_ID", adConfig.getId());
                BaseApplication.adTimeMap.put("YOUR_REWARD_PLACEMENT_ID", adConfig.getLeftCount());
                MyApplication.adRewardMap.put("YOUR_REWARD_PLACEMENT_ID", adConfig.getReward());
                break;
        }
    }

    /**
     * Clips the view to a rounded rectangle with corners of radius pixels. The outline uses
     * the size the view has when it is queried, and setClipToOutline makes the content, not only
     * the shadow, follow it.
     */
    public static void setRound(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // For a 200 by 100 view and a radius of 16, the outline is the rectangle from (0,
                // 0) to (200, 100) with 16-pixel corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * 退出登录
     */
    public static void sign_out() {
        // The app-side session state is reset on every build; the Google and Facebook sign-outs
        // below run only when GrpcConstant.isRelease is set.
        RtmUtils.getInstance().loginOut();
        // the next user's Main inits the IM and RTM and runs its start-up again
        RtmUtils.getInstance().appKey = null;
        MyApplication.isInitConfig = false;
        MainActivity.started = false;

        if (GrpcConstant.isRelease) {
            //google 退出登录
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(BaseApplication.getInstance());
            GoogleSignInClient client = GoogleHelper.getInstance().getGoogleSignInClient(BaseApplication.getInstance());
            //google 可以依据有没有缓存账户 判断是否已经登录
            if (signInAccount != null && client != null) {
                try {
                    client.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.d("Google", "google 退出登陆成功");
                        }
                    });
                    client.revokeAccess();
                } catch (Exception e) {
                    Log.e("Google", TextBuilders.newBuilderOf("退出登陆失败: exception = ").append(e.getMessage()).toString());
                    e.printStackTrace();
                }
            }

            //Facebook 退出登录
            if (AccessToken.getCurrentAccessToken() != null) {
                try {
                    LoginManager.getInstance().logOut();
                    AccessToken.setCurrentAccessToken(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Receives the updated AdConfig after the server records an ad view; saveAdvert calls it only
     * when the reply's id matches the id it sent.
     */
    public interface OnRewardListener {
        void onAction(Usertype.AdConfig adConfig);
    }

    /**
     * Called with the container once a native ad has been rendered into it, or with null from
     * setAdView when its loader has no ad yet.
     */
    public interface OnATSuccessListener {
        void onAction(View view);
    }

    /**
     * Native-ad state of the latest initAT call: the view reused across calls, the ad currently
     * shown in it, and its loader. onDestroyAt clears all three, and setAdView never touches them.
     */
    public ATNativeAdView anyThinkNativeAdView;
    public NativeAd mNativeAd;
    public ATNative atNative;

    /**
     * Loads a native ad into frameLayout for non-VIP users; for VIP users it only empties the
     * shared view. The request is fired last, after the shared view exists, because
     * onNativeAdLoaded places that view in the container and renders into it. The listener runs
     * only after rendering, so a failed load or one that returns no ad never calls it.
     */
    public void initAT(final Context context, final String adUnitId, final FrameLayout frameLayout, final OnATSuccessListener successListener) {
        if (!UserCache.getInstance().isVip()) {
            final NativeRender anyThinkRender = new NativeRender(context, adUnitId);
            // The load callback reads its own ATNative, not the shared atNative field, so a second
            // initAT call does not take this load's ad.
            final ATNative[] loader = new ATNative[1];
            atNative = loader[0] = new ATNative(context, adUnitId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    LogUtils.d("AT: LOAD SUCCESS");
                    NativeAd nativeAd = loader[0].getNativeAd();
                    if (nativeAd != null) {
                        // Detaches the shared view from the container an earlier call put it in,
                        // clearing that container, before adding it to this call's frameLayout. A
                        // View can have only one parent, so addView would throw if it were still
                        // attached.
                        if (anyThinkNativeAdView != null) {
                            anyThinkNativeAdView.removeAllViews();
                            if (anyThinkNativeAdView.getParent() != null) {
                                ((FrameLayout) anyThinkNativeAdView.getParent()).removeAllViews();
                            }
                            if (anyThinkNativeAdView.getParent() == null) {
                                frameLayout.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            }
                        }
                        // The previous ad is destroyed before being replaced, so one loaded ad is
                        // held at a time; mNativeAd is what onPauseAt, onResumeAt and onDestroyAt
                        // act on.
                        if (mNativeAd != null) {
                            mNativeAd.destory();
                        }
                        mNativeAd = nativeAd;

                        // Unlike setAdView, impressions here are only logged and are not reported
                        // through saveAdvert.
                        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                            @Override
                            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("native ad onAdImpressed:\n"));
                            }

                            @Override
                            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("native ad onAdClicked:\n"));
                            }

                            @Override
                            public void onAdVideoStart(ATNativeAdView view) {
                                LogUtils.i("native ad onAdVideoStart");
                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView view) {
                                LogUtils.i("native ad onAdVideoEnd");
                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                                LogUtils.i("native ad onAdVideoProgress:" + progress);
                            }

                            @Override
                            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean isSuccess) {
                                LogUtils.i(TextBuilders.newBuilderOf("onDeeplinkCallback:").append(entity.toString()).append("--status:").append(isSuccess).toString());
                            }
                        });

                        // Closing the ad removes its view from the container and empties it. The
                        // view object stays in anyThinkNativeAdView, so the next load re-adds it.
                        mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                                LogUtils.i("native ad onAdCloseButtonClick");
                                if (view.getParent() != null) {
                                    ((ViewGroup) (view.getParent())).removeView(view);
                                    view.removeAllViews();
                                }
                            }
                        });
                        // A render error is only logged; the view is still made visible,
                        // registered for clicks on the renderer's click view, and the listener
                        // still receives the container.
                        if (anyThinkNativeAdView != null) {
                            try {
                                mNativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
                            } catch (Exception e) {
                                LogUtils.e("native error");
                            }

                            anyThinkNativeAdView.setVisibility(View.VISIBLE);
                            mNativeAd.prepare(anyThinkNativeAdView, anyThinkRender.getClickView(), null);
                            if (successListener != null) {
                                successListener.onAction(frameLayout);
                            }
                        }
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    LogUtils.d(TextBuilders.newBuilderOf("AT:onNativeAdLoadFail,").append(adError.getFullErrorInfo()).toString());
                }
            });
            // An existing view is reused; a new one is created here, before makeAdRequest, so it
            // exists by the time the load callback runs.
            if (anyThinkNativeAdView == null) {
                anyThinkNativeAdView = new ATNativeAdView(context);
            }
            if (atNative != null) {
                atNative.makeAdRequest();
            }
        } else {
            // No request is made for VIP users; clearing the view's children hides any ad shown
            // earlier while the view itself stays attached.
            if (anyThinkNativeAdView != null) {
                anyThinkNativeAdView.removeAllViews();
            }
        }
    }

    /**
     * Starts a native-ad load and stores the loader in MyApplication.adMap under the ad unit id,
     * so a screen can later pass it to setAdView. The callbacks only log; the ad stays inside the
     * loader until getNativeAd is called.
     */
    public void preloadAT(final Context context, final String adUnitId) {
        final ATNative at = new ATNative(context, adUnitId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtils.d("AT: LOAD SUCCESS");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtils.d(TextBuilders.newBuilderOf("AT:onNativeAdLoadFail,").append(adError.getFullErrorInfo()).toString());
            }
        });
        at.makeAdRequest();
        // Stored as soon as the request starts, before loading ends; a later call for the same id
        // replaces the stored loader.
        MyApplication.adMap.put(adUnitId, at);
    }

    /**
     * Creates and starts loading a rewarded-video ad. The only listener callback that acts is
     * onReward, which reports the view through saveAdvert; all others just log. The ad is returned
     * unshown and is not put in adVideoMap, so the caller must keep it and show it once it is
     * loaded.
     */
    public ATRewardVideoAd initRewardAt(Context context, final String adUnitId, final OnRewardListener successListener) {
        final ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(context, adUnitId);
        atRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                LogUtils.i("onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                LogUtils.i(TextBuilders.newBuilderOf("onRewardedVideoAdFailed error:").append(errorCode.getFullErrorInfo()).toString());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdPlayStart:\n"));
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdPlayEnd:\n"));
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                LogUtils.i(TextBuilders.newBuilderOf("onRewardedVideoAdPlayFailed error:").append(errorCode.getFullErrorInfo()).toString());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdClosed:\n"));

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdPlayClicked:\n"));
            }

            @Override
            public void onReward(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onReward:\n"));
                // The ad unit id doubles as the key of the config maps, so the reward is recorded
                // against the position setAdConfig filed under this id.
                saveAdvert(adUnitId, successListener);
            }

            @Override
            public void onAgainReward(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onAgainReward:\n"));
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdAgainPlayClicked:\n"));
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdAgainPlayStart:\n"));

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdAgainPlayEnd:\n"));

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo entity) {
                LogUtils.i(TextBuilders.newBuilderOf("onRewardedVideoAdAgainPlayFailed error: ").append(errorCode.getFullErrorInfo()).toString());
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                LogUtils.i(TextBuilders.newBuilderOf("onDeeplinkCallback:").append(entity.toString()).append("--status:").append(isSuccess).toString());

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        });
        atRewardVideoAd.load();
        return atRewardVideoAd;
    }

    /**
     * Starts loading a rewarded ad with no listener and registers it in adVideoMap, replacing any
     * earlier ad for that id; setRewardView and reLoadReward look it up there.
     */
    public ATRewardVideoAd preloadRewardAt(Context context, final String adUnitId) {
        final ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(context, adUnitId);
        atRewardVideoAd.load();
        MyApplication.adVideoMap.put(adUnitId, atRewardVideoAd);
        return atRewardVideoAd;
    }

    /**
     * Shows the ad that atNative already holds, for example a loader stored by preloadAT, in a new
     * view placed as the only child of frameLayout. When the loader has no ad yet, the listener
     * gets null and a new request starts, so a later call can find one.
     */
    public void setAdView(Context context, final ATNative atNative, final FrameLayout frameLayout, final String adUnitId, final OnATSuccessListener successListener) {
        final NativeRender anyThinkRender = new NativeRender(context, adUnitId);
        NativeAd nativeAd = atNative.getNativeAd();
        ATNativeAdView anyThinkNativeAdView = new ATNativeAdView(context);
        if (nativeAd != null) {
            anyThinkNativeAdView.removeAllViews();
            if (anyThinkNativeAdView.getParent() != null) {
                ((FrameLayout) anyThinkNativeAdView.getParent()).removeAllViews();
            }
            // The container is emptied and the new view added only when frameLayout is given; with
            // a null container the ad is still rendered into the detached view.
            if (anyThinkNativeAdView.getParent() == null && frameLayout != null) {
                frameLayout.removeAllViews();
                frameLayout.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }

            nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("native ad onAdImpressed:\n"));
                    // Each impression reports the view to the server with no listener, then asks
                    // the same loader for its next ad, so a later setAdView call on this loader
                    // has a fresh one.
                    saveAdvert(adUnitId, null);
                    atNative.makeAdRequest();
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("native ad onAdClicked:\n"));
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    LogUtils.i("native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    LogUtils.i("native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    LogUtils.i("native ad onAdVideoProgress:" + progress);
                }

                @Override
                public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean isSuccess) {
                    LogUtils.i(TextBuilders.newBuilderOf("onDeeplinkCallback:").append(entity.toString()).append("--status:").append(isSuccess).toString());
                }
            });

            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    LogUtils.i("native ad onAdCloseButtonClick");
                    if (view.getParent() != null) {
                        ((ViewGroup) (view.getParent())).removeView(view);
                        view.removeAllViews();
                    }
                }
            });
            // A render error is only logged; the view is still shown and registered for clicks,
            // and the listener still receives the container.
            try {
                nativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
            } catch (Exception e) {
                LogUtils.e("native error");
            }

            anyThinkNativeAdView.setVisibility(View.VISIBLE);
            nativeAd.prepare(anyThinkNativeAdView, anyThinkRender.getClickView(), null);

            if (successListener != null) {
                successListener.onAction(frameLayout);
            }
        } else {
            // The listener receives null, never a container, so callers can tell that nothing was
            // shown this time.
            if (successListener != null) {
                successListener.onAction(null);
            }
            atNative.makeAdRequest();
        }
    }


    /**
     * Destroys the current ad and drops it and its ATNative, which hold the host's context;
     * dropping the view makes the next initAT create a new one.
     */
    public void onDestroyAt() {
        if (mNativeAd != null) {
            mNativeAd.destory();
            mNativeAd = null;
        }
        atNative = null;
        if (anyThinkNativeAdView != null) {
            anyThinkNativeAdView = null;
        }
    }

    /**
     * Forwards the host's pause to the ad from initAT; ads shown through setAdView are not kept in
     * mNativeAd and are not paused.
     */
    public void onPauseAt() {
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }

    }

    /**
     * Forwards the host's resume to the ad from initAT only, as in onPauseAt.
     */
    public void onResumeAt() {
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }

    /**
     * Shows the rewarded ad preloaded for adUnitId on activity, or starts loading it if it is not
     * ready. Nothing happens if preloadRewardAt was never called for that id. The listener is
     * replaced on each call, so a reward reaches the successListener of the latest call.
     */
    public void setRewardView(final Activity activity, final String adUnitId, final OnRewardListener successListener) {
        final ATRewardVideoAd atRewardVideoAd = MyApplication.adVideoMap.get(adUnitId);
        if (atRewardVideoAd == null) {
            return;
        }
        atRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                LogUtils.i("onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                LogUtils.i(TextBuilders.newBuilderOf("onRewardedVideoAdFailed error:").append(errorCode.getFullErrorInfo()).toString());

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdPlayStart:\n"));
                // isLooking stays true from play start until the ad is closed.
                BaseApplication.isLooking = true;

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdPlayEnd:\n"));

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                LogUtils.i(TextBuilders.newBuilderOf("onRewardedVideoAdPlayFailed error:").append(errorCode.getFullErrorInfo()).toString());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdClosed:\n"));
                BaseApplication.isLooking = false;

                // Reloads as soon as the ad closes, so the next setRewardView call can find a
                // ready ad.
                atRewardVideoAd.load();

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdPlayClicked:\n"));
            }

            @Override
            public void onReward(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onReward:\n"));

                // The reward is reported under the same key setAdConfig filed this position's id
                // and count under.
                saveAdvert(adUnitId, successListener);
            }

            @Override
            public void onAgainReward(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onAgainReward:\n"));

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdAgainPlayClicked:\n"));

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdAgainPlayStart:\n"));

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
                TextBuilders.logAdInfo(entity, TextBuilders.newBuilderOf("onRewardedVideoAdAgainPlayEnd:\n"));

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo entity) {
                LogUtils.i(TextBuilders.newBuilderOf("onRewardedVideoAdAgainPlayFailed error: ").append(errorCode.getFullErrorInfo()).toString());
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                LogUtils.i(TextBuilders.newBuilderOf("onDeeplinkCallback:").append(entity.toString()).append("--status:").append(isSuccess).toString());

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        });
        // When the ad is not ready this call only loads it; onRewardedVideoAdLoaded just logs, so
        // the ad is not shown when loading ends and setRewardView must be called again.
        if (atRewardVideoAd.isAdReady()) {
            atRewardVideoAd.show(activity);
        } else {
            atRewardVideoAd.load();
        }
    }

    /**
     * Starts a load for the stored rewarded ad unless one is already ready; ids with no stored ad
     * are ignored.
     */
    public void reLoadReward(String adUnitId) {
        final ATRewardVideoAd atRewardVideoAd = MyApplication.adVideoMap.get(adUnitId);
        if (atRewardVideoAd == null) {
            return;
        }
        boolean isLoad = atRewardVideoAd.isAdReady();
        if (!isLoad) {
            atRewardVideoAd.load();
        }
    }

    /**
     * Reports one ad view for the position stored under adCode, then refreshes that position's
     * config from the reply. Nothing is sent when the remaining count is 0 (a missing count reads
     * as 0) or the id is missing (read as -1). Example: with a count of 3 and an id of 12 under
     * the key, it sends saveAdRecord(12); a reply with id 12 and a left count of 2 rewrites the
     * maps and calls the listener.
     */
    public void saveAdvert(String adCode, final OnRewardListener successListener) {
        int leftTime = BaseApplication.adTimeMap.get(adCode) == null ? 0 : BaseApplication.adTimeMap.get(adCode);
        int advertId = MyApplication.adIdMap.get(adCode) == null ? -1 : MyApplication.adIdMap.get(adCode);
        if (leftTime == 0 || advertId == -1) {
            return;
        }
        new GMode().saveAdRecord(advertId).subscribe(new ApiObserver<Usertype.AdConfig>() {
            @Override
            public void onSuccess(Usertype.AdConfig adConfig) {
                // Stores the new remaining count, so once it reaches 0 later calls for this key
                // send nothing.
                MyUtils.setAdConfig(adConfig);

                // When the conversation-list quota reaches 0, the system conversation with this
                // fixed target id is removed, whether or not a listener was given.
                if ("b62c442e75ee89".equals(adCode) && adConfig.getLeftCount() == 0) {
                    IMCenter.getInstance().removeConversation(Conversation.ConversationType.SYSTEM, "7777", null);
                }

                // Same rule for the one-message-chat position and its own fixed system
                // conversation id.
                if ("b62c4430c907e6".equals(adCode) && adConfig.getLeftCount() == 0) {
                    IMCenter.getInstance().removeConversation(Conversation.ConversationType.SYSTEM, "6666", null);
                }
                // The listener fires only when the reply carries the advert id that was sent, so a
                // reply for another position does not trigger the caller's reward action.
                if (successListener != null && advertId == adConfig.getId()) {
                    successListener.onAction(adConfig);

                }
            }

            @Override
            public void onError(Status.Code error) {
                // On error only a log is written; the maps keep their values and the listener is
                // not called.
                LogUtils.e("广告保存失败：" + error);
            }
        });

    }


    /**
     * Google
     */
    public PayErrorDialog payErrorDialog;
    /**
     * The error code the current payErrorDialog was built with; showGoogleError compares events
     * against it to decide whether to rebuild.
     */
    public String errorCodeContent;

    /**
     * Dismisses the dialog but keeps it, so the same error on the same activity can show it again
     * without rebuilding.
     */
    public void googleErrorDismiss() {
        if (payErrorDialog != null) {
            payErrorDialog.dismiss();
        }
    }

    /**
     * Shows a payment error dialog for the event's code on mActivity, whose action opens the FAQ;
     * a null event is ignored. Example: two events with the same code on the same activity reuse
     * one dialog.
     */
    public void showGoogleError(Activity mActivity, GooglePayErrorEvent errorEvent) {
        if (null != errorEvent) {
            String errorText = errorEvent.errorCode;
            // The dialog is rebuilt when there is none, the error code has changed or it was built
            // for another activity.
            if (payErrorDialog == null || !errorText.equals(errorCodeContent) || payErrorDialog.context != mActivity) {
                errorCodeContent = errorText;
                payErrorDialog = new PayErrorDialog(mActivity, errorText,
                        view -> AppUtils.openFaq(mActivity));
            }
            // A dialog already on screen is not shown again, so repeated events with the same code
            // do not stack dialogs.
            if (payErrorDialog != null && !payErrorDialog.isShowing()) {
                payErrorDialog.show();
            }
        }
    }

}

/*
 * Application subclass that sets up process-wide services once at start. onCreate stores itself in
 * the static myInstance and starts the Facebook SDK and the install-referrer connection only when
 * GrpcConstant.isRelease is true. It sets the UserCache context, posts ad SDK setup to the
 * inherited handler, registers the chat conversation screen and extension config, and finally
 * loads the cached user into mUser. The referrer flow is asynchronous: startConnection reports
 * back through the listener, and on OK it calls getInstallInfo(false), which forwards the
 * ReferrerDetails to PostDataToHostHelper. Public static maps and flags live for the whole process
 * and are shared by static access.
 */
package com.hello.tinu;

import android.app.Application;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.NetTrafficeCallback;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.http.GrpcConstant;
import com.hello.tinu.activity.MyConversationActivity;
import com.hello.tinu.utils.PostDataToHostHelper;
import com.youth.banner.util.LogUtils;

import app.session.UserCache;
import com.android.billingclient.api.SkuDetails;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.utils.RouteUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends BaseApplication {
    /**
     * Assigned at the start of onCreate, so getMyInstance returns null until the Application has
     * been created.
     */
    public static MyApplication myInstance ;

    public static Map<String, Integer> orderMap = new HashMap<>();
    public static Map<String, Integer> adTimeMap = new HashMap<>();
    public static Map<String, Integer> adIdMap = new HashMap<>();
    public static Map<String, Integer> adRewardMap = new HashMap<>();
    public static Map<String, ATNative> adMap = new HashMap<>();
    public static Map<String, ATRewardVideoAd> adVideoMap = new HashMap<>();

    public static boolean messageIsVisible = false;
    public static boolean isMessageAdvertRefresh = false;
    public static boolean isRewardLoading = false;
    public static boolean isInitConfig = false;

    /**
     * Stays null in non-release builds, because initInstallReferrer is only called when
     * GrpcConstant.isRelease is true; getInstallInfo then returns at its first check.
     */
    public InstallReferrerClient referrerClient;

    public static List<SkuDetails> googleSkuList;


    public static MyApplication getMyInstance(){
        return  myInstance ;
    }

    /**
     * From API 28 a WebView data directory cannot be shared between processes, so every process
     * other than the main one, whose name equals the package name, gets a directory suffix named
     * after itself.
     */
    private void initATSDK() {
        if (Build.VERSION.SDK_INT >= 28) {
            // Get the processname of the current process.
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                // Need to set webView data directory.
                WebView.setDataDirectorySuffix(processName);
            }
        }
        ATSDK.setNetworkLogDebug(false);
        ATSDK.integrationChecking(this);

        ATSDK.checkIsEuTraffic(this, new NetTrafficeCallback() {
            @Override
            public void onResultCallback(boolean b) {
                // The consent dialog opens only when the traffic check reports true and no GDPR
                // data level has been chosen yet (UNKNOWN); in every other case the result is only
                // logged.
                if(b && ATSDK.getGDPRDataLevel(MyApplication.this) == ATSDK.UNKNOWN){
                    ATSDK.showGdprAuth(MyApplication.this);
                }
                Log.i("Demoapplication", "onResultCallback:" + b);
            }

            @Override
            public void onErrorCallback(String msg) {
                Log.i("Demoapplication", "onErrorCallback:" + msg);
            }
        });


        ATSDK.init(this, "", "");
        ATSDK.testModeDeviceInfo(this, info -> LogUtils.e(info + ""));//打印测试设备信息

    }

    private void initFacebook() {
        FacebookSdk.setApplicationId("");
        FacebookSdk.sdkInitialize(this, () -> Log.d("facebook","initFacebook success "));
        AppEventsLogger.activateApp(this, "");
    }

    //获取渠道标识
    private void initInstallReferrer() {
        // The connection is asynchronous; getInstallInfo can only read data after the listener has
        // seen OK.
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only OK reads the referrer. SERVICE_UNAVAILABLE, FEATURE_NOT_SUPPORTED and any
                // other code only log, and no reconnect is attempted here or after a disconnect.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:  // Connection established
                        getInstallInfo(false);
                        LogUtils.d("OK:Connection established");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:  // Connection could not be established
                        LogUtils.d("SERVICE_UNAVAILABLE:Connection couldn't be established.");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:  // API not available on the current Play Store app
                        LogUtils.d("FEATURE_NOT_SUPPORTED:API not available on the current Play Store app");
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                LogUtils.d("Google Play 连接中断问题");
            }
        });
    }

    /**
     * Can run more than once: from the OK callback with false, or later from other callers.
     * isFromLogin is passed unchanged to postAttribution.
     */
    public void getInstallInfo(boolean isFromLogin){
        // Returns quietly before the connection is ready or when it was never built, so a call
        // that comes too early sends nothing.
        if (referrerClient == null || !referrerClient.isReady()) {
            return;
        }
        try {
            ReferrerDetails response = referrerClient.getInstallReferrer();
            if (response != null)
                PostDataToHostHelper.postAttribution(null,response,isFromLogin);
        } catch (RemoteException e) {
            LogUtils.d(e.toString());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the steps below and any code they trigger can already reach the instance
        // through getMyInstance.
        myInstance = this ;
        if(GrpcConstant.isRelease){
            initFacebook();
        }

        if(GrpcConstant.isRelease){
            initInstallReferrer();
        }
        // Set before getUser is read at the end of onCreate.
        UserCache.getInstance().context = this;

        // Posting delays ad SDK setup until after onCreate returns, onto the looper of the handler
        // inherited from BaseApplication.
        handler.post(this::initATSDK);

        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity,
                MyConversationActivity.class);
        RongExtensionManager.getInstance().setExtensionConfig(new DefaultExtensionConfig());

        // mUser is inherited from BaseApplication and holds whatever user UserCache has at
        // start-up.
        mUser = UserCache.getInstance().getUser();
    }
}

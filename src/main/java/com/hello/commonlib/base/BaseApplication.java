/*
 * Application class that holds process-wide state: the singleton instance, static screen flags,
 * the current user, a lazily built video cache proxy and the shared notification router. onCreate
 * stores the instance, sets up AutoSize, PrefsManager and a main-thread handler, and sends screen
 * metrics and RongCloud setup to a four-thread pool. It then starts Adjust with lifecycle
 * callbacks and builds the ObjectBox store. Those callbacks post a LongLinkEvent on each activity
 * start and call send_heart on each start and stop, which sends a heartbeat only when foreground
 * state flips. The locale is applied in attachBaseContext and again on configuration changes.
 */
package com.hello.commonlib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.hello.commonlib.bean.dao.MyObjectBox;
import com.hello.commonlib.event.LongLinkEvent;

import app.session.StreamManager;
import app.chat.AppUtils;
import app.chat.CacheKeyGenerator;
import app.chat.LanguageUtil;
import app.chat.PrefsManager;
import app.chat.RxBus;
import app.ui.ConversationRouter;
import app.common.CommonUtils;

import com.danikula.videocache.HttpProxyCacheServer;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.notification.RongNotificationManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.AutoSize;

import pb.Usertype;

@SuppressWarnings("ALL")
public class BaseApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null before that.
     */
    public static BaseApplication instance;
    /**
     * Null until the first send_heart call. After that, true means the app was last seen in the
     * background and false means the foreground.
     */
    public static Boolean ONSTART = null;
    public HttpProxyCacheServer proxy;
    public Usertype.User mUser;
    public static boolean isCalling = false;
    public static boolean isMatch = false;
    public static boolean isMessage = false;
    public static boolean isLooking = false;
    /**
     * A new empty list is created on each onCreate.
     */
    public static List<Integer> observerIdsAll;
    public static int chooseAreaId = -1;
    public Handler handler;
    /**
     * Replaced by BaseActivity.initTopMsgView whenever a screen is marked as not showing messages.
     */
    public static ConversationRouter notificationView;
    public static Map<String, Integer> adTimeMap = new HashMap<String, Integer>();

    public static BaseApplication getInstance() {
        return instance;
    }

    // lazily created cache proxy, shared through the application
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast requires the application context to be this class. The proxy is created on
        // first use and then reused.
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        return application.proxy == null ? (application.proxy = application.newProxy()) : application.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // CacheKeyGenerator chooses cache file names, and the file count limit is 1024*1024*1024 =
        // 1,073,741,824.
        return new HttpProxyCacheServer.Builder(this).fileNameGenerator(new CacheKeyGenerator()).maxCacheFilesCount(1024*1024*1024).build();
    }
    /**
     * The first call only records the state. Later calls wait 400 ms and then check foreground
     * state again. For example, with the app in front, ONSTART is false; once it goes to the back,
     * result is false, which equals ONSTART, so ONSTART becomes true and heartbeat(true) is sent.
     * Returning to the front flips it back and sends heartbeat(false).
     */
    private void send_heart() {
        if (ONSTART == null) {
            ONSTART = !AppUtils.isAppInForeground(BaseApplication.getInstance());
        }else{
            // Start and stop both call this, and the delay makes the check see the state after the
            // activity switch has finished, so a change is sent only once.
            new Handler().postDelayed(() -> {
                Log.e("前台", ": " + AppUtils.isAppInForeground(BaseApplication.getInstance()));
                boolean result = AppUtils.isAppInForeground(BaseApplication.getInstance());
                if (ONSTART == result) {
                    ONSTART = !result;
                    StreamManager.getInstance().sendHeartbeat(ONSTART);
                }
            }, 400);
        }
    }

    private void initRongCloud(){
        RongNotificationManager.getInstance().init(this);
        AndroidEmoji.init(this);
    }
    /**
     * Runs on a pool thread from onCreate, so AppUtils gets its context some time after onCreate
     * returns.
     */
    public void initScreenMetrics() {
        AppUtils.getInstance().context = this;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
    }
    @Override
    public void attachBaseContext(Context base) {
        // 根据保存的语言设置创建上下文
        Context wrappedContext;

        // On API 25 and up the base is swapped for a configured context; older versions update the
        // base context in place and pass it through.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Android 7.1+ (API 25+)
            wrappedContext = LanguageUtil.configureContextWithLocale(base, "");
        } else {
            // Android 7.0 及以下版本
            LanguageUtil.updateLocaleLegacy(base, "");
            wrappedContext = base;
        }
        super.attachBaseContext(wrappedContext);
    }
    public Usertype.User getmUser() {
        return mUser;
    }

    public void setmUser(Usertype.User mUser) {
        this.mUser = mUser;
    }
    /**
     * Uses the production environment with verbose logging. The registered callbacks forward
     * resume and pause to Adjust, and calling this twice registers them twice.
     */
    public void initAdjust(String AdjustToken) {
        Log.d("initAdjust", "initAdjust" + AdjustToken);
        AdjustConfig config = new AdjustConfig(this, AdjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 应用保存的语言设置
        LanguageUtil.applySavedLanguage(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first because send_heart and activities reach the application through getInstance.
        instance = this;
        AutoSize.initCompatMultiProcess(this);
        observerIdsAll = new ArrayList<>();
        PrefsManager.appContext = this;
        PrefsManager.initialized = true;
        handler = new Handler();
        // The submitted tasks run in parallel with the rest of onCreate, which does not wait for
        // them.
        ExecutorService executorService = Executors.newFixedThreadPool(4);
        executorService.submit(this::initScreenMetrics);
        executorService.submit(()->initRongCloud());
        initAdjust("YOUR_ADJUST_APP_TOKEN");

        // ObjectBox store in the "objectbox" folder under the app's files dir
        CommonUtils.boxStore = MyObjectBox.builder().androidContext(getApplicationContext()).build();
    }

    /**
     * Its private constructor means only this class creates it, through initAdjust.
     */
    public final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private AdjustLifecycleCallbacks() {
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Every activity start posts the event straight to the subject with the argument 2,
            // before the foreground check.
            RxBus.getInstance().subject.onNext(new LongLinkEvent(2));
            send_heart();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Stopping also triggers the delayed foreground check, so moving to the background is
            // detected 400 ms later.
            send_heart();
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}

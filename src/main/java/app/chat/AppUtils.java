/*
 * Collects static helpers for the chat app: VIP-based quota checks, online-status icons and
 * labels, foreground detection, a shared rate-limit clock, the help entry point, host-status
 * subscription over the shared stream, logout cleanup, and a device id kept in a file. openFaq
 * ties AIHelpManager to a pay-list request, and its PayListObserver uploads user info when the
 * reply arrives. subscribeHostStatus and clearUserData act on shared state held in
 * BaseApplication, StreamManager and PrefsManager. getDeviceId is the only instance method, and it
 * needs the context field set first.
 */
package app.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.hello.commonlib.R;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.http.mode.GMode;

import app.session.StreamManager;
import app.session.UserCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import pb.Usertype;

public class AppUtils {
    public static AppUtils instance = new AppUtils();
    /**
     * Must be assigned before getDeviceId runs, because that method uses it to locate the storage
     * directory.
     */
    public Context context;

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * VIP users always pass. Others pass only while position is below 3: 2 passes and 3 fails. A
     * cached user is required.
     */
    public static boolean hasQuota(int position) {
        Usertype.User user = UserCache.getInstance().getUser();
        if (user.getIsVip()) return true;
        return position < 3;
    }

    public static long getVersionCode(Context context) {
        // Stays 0 if the package lookup throws NameNotFoundException.
        int versionCode = 0;
        try {
            final PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public  static int getStatusDrawable(Usertype.OnlineStatus status) {
        // Online is green, Busy is red and anything else is gray.
        switch (status) {
            case Online:
                return R.drawable.shape_oval_green;
            case Busy:
                return R.drawable.shape_oval_red;
            default:
                return R.drawable.shape_oval_gray;
        }
    }

    public static int getStatusText(Usertype.OnlineStatus status) {
        // Uses the same statuses as getStatusDrawable; keep the two in step.
        switch (status) {
            case Online:
                return R.string.online;
            case Busy:
                return R.string.busy;
            default:
                return R.string.offline;
        }
    }
    public static boolean isAppInForeground(Context context) {
        //获取ActivityManager
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        //get所有正在运行的程序
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        boolean isRunningForeground = false;
        // Scans for the entry whose process name equals this package and stops at the first match.
        // Foreground or visible importance gives true, and any other importance gives false. If no
        // entry matches, the result stays false.
        for (int i = 0; i < appProcesses.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcess = appProcesses.get(i);
            if (appProcess.processName.equals(context.getPackageName())) {
                int importance = appProcess.importance;
                if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    isRunningForeground= true;
                    break;
                }else{
                    isRunningForeground=false;
                    Log.e("my", "后台显示");
                    break;
                }
            }else{
                isRunningForeground=false;
                continue;
            }
        }

        if (isRunningForeground){
            Log.e("my", "前台显示");
        }
        if (am.getRunningTasks(1).size()>0){
            ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
            runningTaskInfo.topActivity.getPackageName();
        }

        return isRunningForeground;
    }

    // 上次检查的时间
    public static long lastCheckTime = 0;

    // 检查是否已经过了一定的间隔
    public static boolean isIntervalElapsed(int interval) {
        long currentTime = System.currentTimeMillis();
        // The interval is in milliseconds. Because lastCheckTime starts at 0, the first call
        // returns true for any realistic interval.
        boolean isElapsed = (currentTime - lastCheckTime) >= interval;
        // The time is stored even when the result is false. With interval 1000 and calls every 500
        // ms, every call after the first returns false, because a pass needs a full gap since the
        // previous call, not since the previous true.
        lastCheckTime = currentTime; // 更新上次检查的时间
        return isElapsed;
    }

    public static void openFaq(Context context) {
        AIHelpManager helpManager = AIHelpManager.getInstance(context);
        // The FAQ opens at once. User info reaches AIHelp only later, when the pay-list reply
        // arrives and PayListObserver uploads it.
        helpManager.showFaq(60);

        Usertype.User user = UserCache.getInstance().getUser();
        new GMode().getPayList("", 20)
                .subscribe(new PayListObserver(helpManager, user));
    }

    public static void subscribeHostStatus(final List<Integer> ids) {
        List<Integer> list = new ArrayList<>();
        // Adds only ids not already in BaseApplication.observerIdsAll, so this method puts no
        // duplicates into that shared list.
        for (Integer id : ids) {
            if (!BaseApplication.observerIdsAll.contains(id)) {
                list.add(id);
                BaseApplication.observerIdsAll.add(id);
            }
        }

        StreamManager streamManager = StreamManager.getInstance();
        List<Integer> observerIdsAll = BaseApplication.observerIdsAll;
        Logger.debug("observerHostStatus: 订阅主播总数有" + observerIdsAll.size());
        // If no stream exists, one is created first. The null checks below cover createStream
        // leaving it null, in which case nothing is sent.
        if (streamManager.stream == null) {
            Logger.debug("observerHostStatus: requestStreamObserver = null");
            streamManager.stream = streamManager.createStream();
        }
        try {
            if (streamManager.stream != null) {
                // The subscribe message carries the whole accumulated list, not just the new ids.
                // For example, with [1, 2] already held and ids [2, 3], the list becomes [1, 2, 3]
                // and all three are sent.
                Usertype.StreamMessage.SubscribeBody body = Usertype.StreamMessage.SubscribeBody.newBuilder()
                        .addAllIds(observerIdsAll).build();
                if (streamManager.stream != null && body != null) {
                    streamManager.stream.onNext(Usertype.StreamMessage.newBuilder()
                            .setTs(System.currentTimeMillis())
                            .setType(Usertype.StreamMessage.MessageType.SubscribeStatus)
                            .setSubscribe(body).build());
                }
            } else {
                Logger.debug("observerHostStatus: requestStreamObserver = null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void clearUserData() {
        // Resets the chosen area to -1 and deletes session preferences one key at a time, with
        // PrefsManager committing each removal. It then logs out of RongIM and resets the stream
        // manager. CURRENT_LANGUAGE and AIHELP_LANGUAGE are left in place.
        BaseApplication.chooseAreaId = -1;
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.remove("TOKEN");
        prefs.remove("AREA_ID");
        prefs.remove("FOLLOW_ANCHORS");
        prefs.remove("BLOCK_ANCHORS");
        prefs.remove("IS_NEW_USER");
        prefs.remove("DISTURB_INFO");
        prefs.remove("CALL_RATE");
        RongImManager.logout();
        StreamManager.getInstance().reset();
    }
    public static String cachedDeviceId;
    /**
     * Looks for the id in three places in turn: the static cache, then the ANDROID_ID file in
     * FileUtil's directory, then a newly generated id that is written back to that file.
     */
    public String getDeviceId() {
        String savedDeviceId =cachedDeviceId;
        if(!TextUtils.isEmpty(savedDeviceId)){
            return savedDeviceId;
        }
        savedDeviceId="";
        // read the stored id from the ANDROID_ID file
        try {
            File dir = new File(FileUtil.getDirPath(context));
            if (!dir.exists()) {
                try {
                    dir.mkdirs();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            File file = new File(dir, "ANDROID_ID");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            // Reads the file in 1024-byte chunks and decodes them with the platform default
            // charset. An empty or newly created file yields an empty string.
            StringBuilder builder = new StringBuilder("");
            try {
                FileInputStream stream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = stream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    builder.append(new String(buffer, 0, read));
                }
                stream.close();
                savedDeviceId = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FileUtils", "185 saveFile: erro =  " + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FileUtils", "190 saveFile: erro =  " + e.getMessage());
        }
        // A non-empty value read from the file is cached and returned as it is.
        cachedDeviceId=savedDeviceId;
        if(!TextUtils.isEmpty(savedDeviceId)){
            Logger.errorChunked("本地已经有ID:"+cachedDeviceId);
        }else{
            // The new id is a random UUID, a hyphen and the current time in milliseconds.
            cachedDeviceId= UUID.randomUUID().toString() + "-" + new Date().getTime();
            if(UUID.randomUUID().toString().isEmpty()){
                cachedDeviceId= Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID);
                Logger.errorChunked("重新创建新ID:"+cachedDeviceId);
            }
            // write the new id to the ANDROID_ID file
            String deviceId = cachedDeviceId;
            try {
                File dir = new File(FileUtil.getDirPath(context));
                if (!dir.exists()) {
                    try {
                        dir.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("FileUtils", "61 saveFile: erro =  " + e.getMessage());
                    }
                }
                File file = new File(dir, "ANDROID_ID");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("FileUtils", "70 saveFile: erro =  " + e.getMessage());
                    }
                }
                try {
                    // FileOutputStream truncates the file, so the new id replaces any old content.
                    // If writing fails, the id is still cached and returned for this process, but
                    // the next process finds no stored id and generates a different one.
                    FileOutputStream stream = new FileOutputStream(file);
                    stream.write(deviceId.getBytes());
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("FileUtils", "81 saveFile: erro =  " + e.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FileUtils", "86 saveFile: erro =  " + e.getMessage());
            }
        }
        return cachedDeviceId;
    }
}

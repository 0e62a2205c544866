/*
 * Keeps the user's do-not-disturb status from outlasting the configured period: it runs a
 * one-second countdown and then asks the server to set the status back to Online. checkDisturb
 * works out the remaining time from the cached DisturbBean, or uses the full period if the cached
 * user is Dnd without an active bean. startDisturbCountTime runs the countdown on disturbTimer,
 * which callers must create first. setUserStatus sends the new status and, on success, stores the
 * returned user and a time-stamped DisturbBean in prefs. Timer, task and tick count are shared
 * state of the lazily created instance.
 */
package com.hello.tinu.utils;

import android.text.TextUtils;
import android.util.Log;

import com.hello.commonlib.bean.DisturbBean;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.mode.GMode;

import app.chat.PrefsManager;
import app.session.UserCache;
import app.text.TextBuilders;

import io.grpc.Status;

import java.util.Timer;
import java.util.TimerTask;

import pb.Usertype;

public class DisturbTimer {
    public Timer disturbTimer ;
    public TimerTask task ;
    public static DisturbTimer instance ;
    /**
     * Ticks counted by the current task; reset to 0 whenever a countdown starts, finishes or is
     * stopped.
     */
    public int ctCount=0 ;

    public static DisturbTimer getInstance() {
        if (instance==null){
            instance=new DisturbTimer() ;
        }
        return instance;
    }

    public void checkDisturb(){
        DisturbBean disturb = UserCache.getInstance().getDisturb();
        if (disturb!=null&&disturb.isDisturb()){
            long startTime = disturb.getCt();
            // The period is multiplied by 1000L as a long, so it is compared in milliseconds
            // against the elapsed time without int overflow.
            long dndPeriod = UserCache.getInstance().getConfig().getDndPeriod()*1000L ;
            long timeContent = System.currentTimeMillis()-startTime ;
            // Example: a 3600 s period with DND turned on 1000 s ago leaves 2,600,000 ms, a
            // countdown of 2600 ticks. Turned on 4000 s ago, the status is switched off at once.
            if (timeContent>dndPeriod){
                Log.d("DisturbUtil", "checkDisturb: 时间已经过了设定的时间，需要关闭用户开启的免打扰");
                if (disturbTimer==null){
                    disturbTimer = new Timer();
                }
                disturbTimer.cancel();
                disturbTimer=null ;
                setUserStatus(false) ;

            }else {
                long disturbTime=dndPeriod-timeContent ;
                Log.d("DisturbUtil", TextBuilders.newBuilderOf("checkDisturb: 免打扰时间还剩").append(Math.round(disturbTime / 1000)).append("").toString());
                if (disturbTimer==null){
                    disturbTimer = new Timer();
                }
                startDisturbCountTime(disturbTime);
            }
        }else {
            // No active bean: if the cached user is still Dnd, a full period is counted from now
            // rather than from when DND was switched on.
            Usertype.User user = UserCache.getInstance().getUser();
            if (user.getOnlineStatus()== Usertype.OnlineStatus.Dnd) {
                long disturbTime = UserCache.getInstance().getConfig().getDndPeriod() * 1000L;
                if (disturbTimer == null) {
                    disturbTimer = new Timer();
                }
                startDisturbCountTime(disturbTime);
            }else {
                // Status is not Dnd: any running countdown is stopped and cleared so it cannot
                // switch the status later.
                if (disturbTimer!=null){
                    ctCount=0 ;
                    disturbTimer.cancel();
                    disturbTimer=null ;
                    task=null ;
                }
                Log.d("DisturbUtil", "checkDisturb: 当前用户关闭免打扰");
            }
        }

    }

    public void setUserStatus(final boolean disturbMode){
        Usertype.User user = UserCache.getInstance().getUser();
        Usertype.OnlineStatus status = disturbMode ? Usertype.OnlineStatus.Dnd : Usertype.OnlineStatus.Online ;
        // Copies the cached user with only the online status changed, so the update sends the rest
        // of the profile as cached.
        Usertype.User newUser = Usertype.User.newBuilder(user).setOnlineStatus(status).build();
        new GMode().updateUserInfo(newUser).subscribe(new ApiObserver<Usertype.User>() {
            @Override
            public void onSuccess(Usertype.User body) {
                UserCache.getInstance().saveUser(body);
                // The bean is stamped with the time of the successful change; checkDisturb
                // measures elapsed time from a bean's ct.
                DisturbBean bean = new DisturbBean(System.currentTimeMillis(),disturbMode) ;
                String disturb = UserCache.getInstance().gson.toJson(bean);
                PrefsManager.getInstance().putString("DISTURB_INFO",disturb);
            }

            @Override
            public void onError(Status.Code error) {
                // Turning it off failed: while still signed in, a 2 s countdown sends it again a second later.
                if (!disturbMode && !TextUtils.isEmpty(PrefsManager.getInstance().getString("TOKEN"))) {
                    if (disturbTimer==null){
                        disturbTimer = new Timer();
                    }
                    startDisturbCountTime(2000);
                }
            }
        });
    }

    public void startDisturbCountTime(long disturbTime){
        // disturbTime / 1000 is long division, so the value is truncated before Math.round. For
        // example, 2999 ms gives 2 ticks, and anything under 1000 ms gives 0.
        int bTime = Math.round(disturbTime / 1000);
        // one countdown at a time, counted from 0
        if (task!=null) task.cancel();
        ctCount=0 ;
        task=new TimerTask() {
            @Override
            public void run() {
                ctCount++;
                Log.d("DisturbUtil", ""+ctCount+""+bTime+"");
                // Reaching bTime cancels the whole timer, not just this task.
                if (ctCount >=bTime){
                    Log.d("DisturbUtil", "");
                    ctCount=0 ;
                    disturbTimer.cancel() ;
                    disturbTimer=null ;
                    // sent once the spent timer is dropped, so a failure's new countdown gets a new timer
                    setUserStatus(false);
                }
            }

        } ;
        // Delay 0 and period 1000 ms: the first tick runs at once and counts as 1, so bTime ticks
        // end after bTime-1 seconds, and bTime 0 ends on the first tick. disturbTimer must be
        // non-null and not cancelled here.
        disturbTimer.schedule(task,0,1000);
    }
}

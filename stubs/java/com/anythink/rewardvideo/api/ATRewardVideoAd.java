// Stand-in for AnyThink's ATRewardVideoAd: "loads" a blank rewarded video on the device (no ad
// server; fails when ATSDK.init has not run or the placement id is empty) and "plays" it at once
// with no screen of its own: play start, play end, reward, closed, posted to the main looper.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private static int plays;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean ready;

    /**
     * The context is ignored in this stub; no video is fetched or shown.
     */
    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (!ATSDK.isInitialized()) {
                if (listener != null) listener.onRewardedVideoAdFailed(new AdError("2001", "SDK not initialized: call ATSDK.init first"));
            } else if (TextUtils.isEmpty(placementId)) {
                if (listener != null) listener.onRewardedVideoAdFailed(new AdError("2002", "placement id is empty"));
            } else {
                ready = true;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId, placementId + "_" + (++plays));
        if (!ready || activity == null) {
            main.post(() -> {
                if (listener != null) listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad ready to show"), info);
            });
            return;
        }
        ready = false;
        // All four callbacks run back to back in one posted task, with no screen and no wait for
        // the user. As a result, onReward always arrives before onRewardedVideoAdClosed, and
        // neither click callback nor any "again" callback is ever sent.
        main.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}

// Stand-in for AnyThink's ATNative: a native-ad placement that "loads" a blank ad on the device (no
// ad server): the load fails when ATSDK.init has not run or the placement id is empty. Callbacks
// are posted to the main looper.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATNative {
    private static int loads;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd cached;

    /**
     * The context is ignored in this stub; no request leaves the device.
     */
    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        main.post(() -> {
            if (!ATSDK.isInitialized()) {
                if (listener != null) listener.onNativeAdLoadFail(new AdError("2001", "SDK not initialized: call ATSDK.init first"));
            } else if (TextUtils.isEmpty(placementId)) {
                if (listener != null) listener.onNativeAdLoadFail(new AdError("2002", "placement id is empty"));
            } else {
                if (cached == null) cached = new NativeAd(placementId, placementId + "_" + (++loads));
                if (listener != null) listener.onNativeAdLoaded();
            }
        });
    }

    /** Takes the loaded ad out of the cache: null until a request has loaded one. */
    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }
}

// Stand-in for AnyThink's NativeAd: a blank ad (empty texts, no images or media) rendered by the
// app's renderer; prepare reports the impression, and a tap on a click view reports the click.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ATAdInfo info;
    private final CustomNativeAd ad = new CustomNativeAd();
    private ATNativeEventExListener eventListener;
    private boolean impressed, destroyed;

    NativeAd(String placementId, String showId) {
        info = new ATAdInfo(placementId, showId);
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    /**
     * The listener is dropped here, unlike AnyThink's NativeAd, which keeps it and calls it when
     * the ad's close button is tapped.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        // The network type passed to the renderer is fixed at 0 in this stub; AnyThink passes the
        // type of the network that served the ad.
        View adView = renderer.createView(view.getContext(), 0);
        renderer.renderAdView(adView, ad);
        view.removeAllViews();
        view.addView(adView);
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        if (destroyed) return;
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> {
                    if (!destroyed && eventListener != null) eventListener.onAdClicked(view, info);
                });
            }
        }
        if (!impressed) {
            impressed = true;
            main.post(() -> {
                if (!destroyed && eventListener != null) eventListener.onAdImpressed(view, info);
            });
        }
    }

    /**
     * onPause and onResume do nothing in this stub, as the blank ad has no video or media to pause
     * or resume.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void destory() {
        destroyed = true;
        eventListener = null;
    }
}

// Stand-in for AnyThink's ATRewardVideoExListener.
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

/**
 * This is a standalone interface here, while AnyThink's ATRewardVideoExListener extends
 * ATRewardVideoListener.
 */
public interface ATRewardVideoExListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError errorCode);

    void onRewardedVideoAdPlayStart(ATAdInfo entity);

    void onRewardedVideoAdPlayEnd(ATAdInfo entity);

    void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity);

    void onRewardedVideoAdClosed(ATAdInfo entity);

    void onRewardedVideoAdPlayClicked(ATAdInfo entity);

    void onReward(ATAdInfo entity);

    void onAgainReward(ATAdInfo entity);

    void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity);

    void onRewardedVideoAdAgainPlayStart(ATAdInfo entity);

    void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity);

    void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo entity);

    void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess);

    void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo);
}

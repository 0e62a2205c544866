// Stand-in for AnyThink's ATNativeDislikeListener (the blank ad has no close button, so it is never called).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity);
}

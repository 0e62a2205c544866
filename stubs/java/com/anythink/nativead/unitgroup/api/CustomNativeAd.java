// Stand-in for AnyThink's CustomNativeAd: the blank ad's content (empty texts, no images, no media).
package com.anythink.nativead.unitgroup.api;

import android.view.View;

public class CustomNativeAd {
    public String getTitle() {
        return "";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getCallToActionText() {
        return "";
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdMediaView(Object... args) {
        return null;
    }
}

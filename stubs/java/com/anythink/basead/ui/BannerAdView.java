// Stand-in for AnyThink's internal BannerAdView (named only by TextBuilders): a plain container.
package com.anythink.basead.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    public BannerAdView(Context context) {
        super(context);
    }
}

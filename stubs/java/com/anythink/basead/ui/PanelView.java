// Stand-in for AnyThink's internal PanelView (named only by TextBuilders): a plain container.
package com.anythink.basead.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout {
    public PanelView(Context context) {
        super(context);
    }
}

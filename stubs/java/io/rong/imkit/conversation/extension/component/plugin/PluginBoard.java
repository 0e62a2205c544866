// Stand-in for RongCloud IM (io.rong.imkit.conversation.extension.component.plugin): the board under
// the input bar; empty (no kit plugins), the app puts its own view in it.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PluginBoard {
    private final FrameLayout view;

    public PluginBoard(Context context) {
        view = new FrameLayout(context);
    }

    public ViewGroup getView() {
        return view;
    }
}

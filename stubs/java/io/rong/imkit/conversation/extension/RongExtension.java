// Stand-in for RongCloud IM (io.rong.imkit.conversation.extension): the bar under the message list:
// an attach area, the input panel, and the plugin board that the "+" button opens and closes.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.hello.commonlib.R;

import io.rong.imkit.conversation.extension.component.inputpanel.InputPanel;
import io.rong.imkit.conversation.extension.component.plugin.PluginBoard;

public class RongExtension extends LinearLayout {
    public enum ContainerType { ATTACH, INPUT, BOARD }

    private final FrameLayout attach, input, board;
    private final InputPanel inputPanel;
    private final PluginBoard pluginBoard;
    private RongExtensionViewModel viewModel;

    /**
     * This stub has only a Context constructor. The kit's bar also takes an AttributeSet, so the
     * fragment's layout XML can declare it.
     */
    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        attach = new FrameLayout(context);
        input = new FrameLayout(context);
        board = new FrameLayout(context);
        board.setVisibility(GONE);
        inputPanel = new InputPanel(context, input);
        input.addView(inputPanel.getRootView());
        pluginBoard = new PluginBoard(context);
        board.addView(pluginBoard.getView());
        addView(attach);
        addView(input);
        addView(board);
    }

    /** Wires send and "+" to the view model, and shows the board in plugin mode. */
    public void bind(RongExtensionViewModel viewModel, LifecycleOwner owner) {
        this.viewModel = viewModel;
        inputPanel.getRootView().findViewById(R.id.input_panel_send_btn).setOnClickListener(v -> viewModel.onSendClick());
        inputPanel.getRootView().findViewById(R.id.input_panel_add_btn).setOnClickListener(v ->
                viewModel.getInputModeLiveData().setValue(viewModel.getInputModeLiveData().getValue() == InputMode.PluginMode
                        ? InputMode.NormalMode : InputMode.PluginMode));
        viewModel.getInputModeLiveData().observe(owner, mode -> {
            board.setVisibility(mode == InputMode.PluginMode ? VISIBLE : GONE);
            if (mode == InputMode.PluginMode) hideKeyboard();
        });
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }

    public PluginBoard getPluginBoard() {
        return pluginBoard;
    }

    public ViewGroup getContainer(ContainerType type) {
        return type == ContainerType.ATTACH ? attach : type == ContainerType.INPUT ? input : board;
    }

    public void collapseExtension() {
        if (viewModel != null) viewModel.getInputModeLiveData().setValue(InputMode.NormalMode);
        board.setVisibility(GONE);
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}

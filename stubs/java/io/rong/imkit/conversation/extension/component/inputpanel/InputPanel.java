// Stand-in for RongCloud IM (io.rong.imkit.conversation.extension.component.inputpanel): the input
// bar (rc_extension_input_panel): text box, send button (shown when there is text) and "+" button
// (shown in the *_EXTENSION styles). No voice input or emoji board.
package io.rong.imkit.conversation.extension.component.inputpanel;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hello.commonlib.R;

public class InputPanel {
    public enum InputStyle { STYLE_SWITCH_CONTAINER_EXTENSION, STYLE_SWITCH_CONTAINER, STYLE_CONTAINER_EXTENSION, STYLE_CONTAINER }

    private final View root;
    private final EditText editText;

    public InputPanel(Context context, ViewGroup parent) {
        root = LayoutInflater.from(context).inflate(R.layout.rc_extension_input_panel, parent, false);
        editText = root.findViewById(R.id.rc_edit_text);
        View send = root.findViewById(R.id.input_panel_send_btn);
        send.setVisibility(View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the send button follows the text in this stub. The kit also hides the "+"
                // button while there is text.
                send.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public View getRootView() {
        return root;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setInputPanelStyle(InputStyle style) {
        // In this stub the style only decides whether "+" shows. The kit also draws a voice switch
        // for the SWITCH styles.
        root.findViewById(R.id.input_panel_add_btn).setVisibility(style.name().endsWith("EXTENSION") ? View.VISIBLE : View.GONE);
    }
}

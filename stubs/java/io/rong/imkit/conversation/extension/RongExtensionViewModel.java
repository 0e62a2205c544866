// Stand-in for RongCloud IM (io.rong.imkit.conversation.extension): the input bar's state: its
// EditText, the input mode, and send, which sends the typed text as a TextMessage through IMCenter.
package io.rong.imkit.conversation.extension;

import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtensionViewModel extends ViewModel {
    private final MutableLiveData<InputMode> inputMode = new MutableLiveData<>(InputMode.NormalMode);
    private Conversation.ConversationType type;
    private String targetId;
    private EditText editText;

    public void bind(Conversation.ConversationType type, String targetId, EditText editText) {
        this.type = type;
        this.targetId = targetId;
        this.editText = editText;
    }

    public EditText getEditTextWidget() {
        return editText;
    }

    public MutableLiveData<InputMode> getInputModeLiveData() {
        return inputMode;
    }

    public void onSendClick() {
        String text = editText.getText().toString();
        if (text.trim().isEmpty()) return;
        // Only plain text is sent here. In group chats the kit also attaches any @ mentions typed
        // in the box.
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null);
        editText.setText("");
    }
}

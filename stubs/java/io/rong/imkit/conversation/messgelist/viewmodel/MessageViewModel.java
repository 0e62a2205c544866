// Stand-in for RongCloud IM (io.rong.imkit.conversation.messgelist.viewmodel): the open
// conversation's messages as UiMessages (the same UiMessage stays with a message across reloads),
// reloaded on each change, and the page events for the list.
package io.rong.imkit.conversation.messgelist.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageEventListener;
import io.rong.imkit.event.uievent.PageEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageViewModel extends ViewModel implements MessageEventListener {
    private final MutableLiveData<List<UiMessage>> uiMessages = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<PageEvent> pageEvents = new MutableLiveData<>();
    private final Map<Integer, UiMessage> byId = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Conversation.ConversationType type;
    private String targetId;

    public void bindConversation(Conversation.ConversationType type, String targetId) {
        if (this.targetId == null) IMCenter.getInstance().addMessageEventListener(this);
        this.type = type;
        this.targetId = targetId;
        reload();
    }

    @Override
    public void onChanged(Conversation.ConversationType type, String targetId) {
        if (type == this.type && targetId.equals(this.targetId)) handler.post(this::reload);
    }

    private void reload() {
        List<UiMessage> list = new ArrayList<>();
        Map<Integer, UiMessage> kept = new HashMap<>();
        for (Message m : RongIMClient.getInstance().getMessages(type, targetId)) {
            UiMessage ui = byId.get(m.getMessageId());
            if (ui == null) ui = new UiMessage(m);
            else ui.setMessage(m);
            kept.put(m.getMessageId(), ui);
            list.add(ui);
        }
        byId.clear();
        byId.putAll(kept);
        uiMessages.setValue(list);
    }

    public LiveData<List<UiMessage>> getUiMessageLiveData() {
        return uiMessages;
    }

    public LiveData<PageEvent> getPageEventLiveData() {
        return pageEvents;
    }

    public void executePageEvent(PageEvent event) {
        pageEvents.setValue(event);
    }

    /** Redraws the list after the caller changed message's state. */
    public void refreshSingleMessage(UiMessage message) {
        // message is ignored here: the whole list is set again, so every row is redrawn, where the
        // kit's view model looks up that message's own row.
        uiMessages.setValue(uiMessages.getValue());
    }

    @Override
    protected void onCleared() {
        IMCenter.getInstance().removeMessageEventListener(this);
        handler.removeCallbacksAndMessages(null);
    }
}

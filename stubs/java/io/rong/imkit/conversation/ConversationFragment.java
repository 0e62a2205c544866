// Stand-in for RongCloud IM (io.rong.imkit.conversation): a conversation screen: the message list
// drawn by the registered message providers, any footer views under it, and the input bar
// (RongExtension). It takes
// "ConversationType" and "targetId" from its activity's intent, marks the conversation read while
// shown, and forwards permission results to an activity that is an
// IPluginRequestPermissionResultCallback.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imkit.conversation.extension.component.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.event.uievent.ScrollToEndEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {
    protected RecyclerView mList;
    protected RongExtension mRongExtension;
    protected BaseAdapter<UiMessage> mAdapter;
    private final List<View> footers = new ArrayList<>();
    private LinearLayout footerContainer;
    private Conversation.ConversationType type;
    private String targetId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new RecyclerView(inflater.getContext());
        LinearLayoutManager layout = new LinearLayoutManager(inflater.getContext());
        layout.setStackFromEnd(true);
        mList.setLayoutManager(layout);
        mAdapter = new BaseAdapter<>(null, RongConfigCenter.conversationConfig().getMessageListProvider());
        mList.setAdapter(mAdapter);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        footerContainer = new LinearLayout(inflater.getContext());
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        for (View footer : footers) footerContainer.addView(footer);
        root.addView(footerContainer);
        mRongExtension = new RongExtension(inflater.getContext());
        root.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = requireActivity().getIntent();
        String typeName = intent.getStringExtra("ConversationType");
        type = typeName == null ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.valueOf(typeName);
        targetId = intent.getStringExtra("targetId");
        MessageViewModel messages = new ViewModelProvider(this).get(MessageViewModel.class);
        messages.getUiMessageLiveData().observe(getViewLifecycleOwner(), list -> {
            mAdapter.setDataCollection(list);
            if (!list.isEmpty()) mList.scrollToPosition(list.size() - 1);
        });
        messages.getPageEventLiveData().observe(getViewLifecycleOwner(), event -> {
            if (event instanceof ScrollToEndEvent && mAdapter.getItemCount() > 0) mList.scrollToPosition(mAdapter.getItemCount() - 1);
        });
        messages.bindConversation(type, targetId);
        RongExtensionViewModel extension = new ViewModelProvider(this).get(RongExtensionViewModel.class);
        extension.bind(type, targetId, mRongExtension.getInputPanel().getEditText());
        mRongExtension.bind(extension, getViewLifecycleOwner());
    }

    /** Shows view under the message list (kept when the view is made later). */
    public void addFooterView(View view) {
        footers.add(view);
        if (footerContainer != null) footerContainer.addView(view);
    }

    public RongExtension getRongExtension() {
        return mRongExtension;
    }

    @Override
    public void onResume() {
        super.onResume();
        IMCenter.getInstance().setForegroundConversation(type, targetId);
        IMCenter.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }

    @Override
    public void onPause() {
        IMCenter.getInstance().setForegroundConversation(null, null);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (getActivity() instanceof IPluginRequestPermissionResultCallback) {
            ((IPluginRequestPermissionResultCallback) getActivity()).onRequestPermissionResult(this, mRongExtension, requestCode, permissions, grantResults);
        }
    }
}

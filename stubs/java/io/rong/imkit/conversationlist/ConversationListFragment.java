// Stand-in for RongCloud IM (io.rong.imkit.conversationlist): the conversation list: the stored
// conversations of the data processor's types, filtered by it, newest first, drawn by the list's
// providers through onResolveAdapter(); redrawn on every change. A tap opens the conversation
// (RouteUtils).
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageEventListener;
import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListFragment extends Fragment implements MessageEventListener, BaseAdapter.OnItemClickListener {
    protected RecyclerView mList;
    protected BaseAdapter<BaseUiConversation> mAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::refresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mList = new RecyclerView(inflater.getContext());
        mList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = onResolveAdapter();
        mAdapter.setItemClickListener(this);
        mList.setAdapter(mAdapter);
        return mList;
    }

    protected BaseAdapter<BaseUiConversation> onResolveAdapter() {
        return new BaseAdapter<>(null, RongConfigCenter.conversationListConfig().getProviderManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        IMCenter.getInstance().addMessageEventListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        IMCenter.getInstance().removeMessageEventListener(this);
        handler.removeCallbacks(refresh);
        super.onPause();
    }

    @Override
    public void onChanged(Conversation.ConversationType type, String targetId) {
        handler.removeCallbacks(refresh);
        handler.post(refresh);
    }

    public void refresh() {
        if (mAdapter == null || getContext() == null) return;
        DataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        // All stored conversations are read in one call on each change, unlike the kit's fragment,
        // which loads them page by page through its view model.
        List<Conversation> list = processor.filtered(RongIMClient.getInstance().getConversations(processor.supportedTypes()));
        List<Conversation> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        List<BaseUiConversation> rows = new ArrayList<>();
        for (Conversation c : sorted) rows.add(new BaseUiConversation(getContext(), c));
        mAdapter.setDataCollection(rows);
    }

    @Override
    public void onItemClick(View view, ViewHolder holder, int position) {
        if (position < 0) return;
        BaseUiConversation item = mAdapter.getItem(position);
        RouteUtils.routeToConversationActivity(view.getContext(), item.mCore.getConversationType(), item.mCore.getTargetId());
    }

    @Override
    public boolean onItemLongClick(View view, ViewHolder holder, int position) {
        return false;
    }
}

package com.hello.tinu.fragment;

import android.view.View;

import com.hello.tinu.rongcloud.ConversationListAdapter;

import app.session.UserCache;

import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imkit.conversationlist.model.BaseUiConversation;

/**
 * The Messages tab's conversation list: rows through the app's ConversationListAdapter; a long
 * press marks the row whose delete card MyConversationProvider shows.
 */
public class ConversationListFragment extends io.rong.imkit.conversationlist.ConversationListFragment {

    @Override
    protected BaseAdapter<BaseUiConversation> onResolveAdapter() {
        return new ConversationListAdapter();
    }

    @Override
    public boolean onItemLongClick(View view, ViewHolder holder, int position) {
        UserCache.getInstance().pendingCount = position;
        mAdapter.notifyDataSetChanged();
        return true;
    }
}

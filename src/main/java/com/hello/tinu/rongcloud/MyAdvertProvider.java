/*
 * Inflates the item_message_native layout for a conversation row and binds nothing into it. Its
 * methods take their context from the parent view rather than from the stored field.
 */
package com.hello.tinu.rongcloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hello.tinu.R;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

public class MyAdvertProvider extends BaseConversationProvider {
    public Context context;

    public MyAdvertProvider(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation conversation, int position, List<BaseUiConversation> uiConversations, IViewProviderListener<BaseUiConversation> listener) {

    }

    @Override
    public boolean isItemViewType(BaseUiConversation conversation) {
        // Returns false for every conversation, so this provider claims no rows through this
        // check.
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_native, parent, false);
        return ViewHolder.createViewHolder(parent.getContext(), view);

    }


}

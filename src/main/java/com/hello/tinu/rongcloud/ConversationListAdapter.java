/*
 * Feeds conversation rows to a RecyclerView and gives rows whose target id is 7777 their own view
 * type, -500, so they can be built apart from regular rows. New data replaces an empty list
 * directly. Otherwise it is compared with the old list by target id and conversation type before
 * being swapped in. Both paths end with a full refresh through notifyDataSetChanged.
 */
package com.hello.tinu.rongcloud;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

public class ConversationListAdapter extends BaseAdapter<BaseUiConversation> {
    public ConversationListAdapter() {
        // Rows are built by the providers registered in the global conversation list config rather
        // than by this class.
        mProviderManager = RongConfigCenter.conversationListConfig().getProviderManager();
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Header rows come first, so the data index is the position minus the header count. For
        // example, with 1 header, position 3 maps to mDataList index 2. Rows that fail any check
        // keep the base type.
        int index = position - getHeadersCount();
        if (position > 0 && mDataList.size() > 0 && mDataList.size() > index) {
            //广告位返回单独的类型-500
            if (mDataList.get(index).mCore.getTargetId().equals("7777")) {

                // onCreateViewHolder passes this type on to the base adapter unchanged.
                return -500;
            }
        }
        return type;
    }

    @Override
    public void setDataCollection(List<BaseUiConversation> data) {
        // On first load there is nothing to compare, so the new list is taken as given.
        if (mDataList == null || mDataList.size() == 0) {
            mDataList = data;
            notifyDataSetChanged();
        } else {
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mDataList.size();
                }

                @Override
                public int getNewListSize() {
                    return data.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    BaseUiConversation oldItem = mDataList.get(oldItemPosition);
                    BaseUiConversation newItem = data.get(newItemPosition);
                    // Two rows count as the same item only when both target id and conversation
                    // type match.
                    return oldItem.mCore.getTargetId().equals(newItem.mCore.getTargetId())
                            && oldItem.mCore.getConversationType().equals(newItem.mCore.getConversationType());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return false;
                }
            });
            mDataList = data;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}

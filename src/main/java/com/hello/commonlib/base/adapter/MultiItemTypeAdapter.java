/*
 * onCreateViewHolder inflates the layout named by getItemLayoutId and attaches one click handler
 * to each row. onBindViewHolder hands convert the item at that position. mDatas is the only store:
 * getItemCount reads it, and updateList swaps it for a copy.
 */
package com.hello.commonlib.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, each row bound by convert; a row tap reaches the
 * OnItemClickListener with the row's position in the list.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public Context mContext;
    public List<T> mDatas;
    public OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        // A non-null list is kept as given, so changes the caller makes to it show after a notify;
        // null becomes an empty list.
        mDatas = datas != null ? datas : new ArrayList<>();
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void convert(ViewHolder holder, T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, getItemLayoutId(viewType));
        holder.getConvertView().setOnClickListener(v -> {
            // The position is read at tap time because a recycled holder may now show another row.
            // NO_POSITION, for a row being removed or not yet laid out, is ignored.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Replaces the items with a copy of the given list and redraws.
     */
    public void updateList(List<T> list) {
        // The copy detaches the adapter from the caller's list; a null list throws
        // NullPointerException.
        mDatas = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}

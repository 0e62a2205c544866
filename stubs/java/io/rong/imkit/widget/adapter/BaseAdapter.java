// Stand-in for RongCloud IM (io.rong.imkit.widget.adapter): a RecyclerView adapter that makes and
// binds each row through the list's ProviderManager. No header or footer rows.
package io.rong.imkit.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);

        boolean onItemLongClick(View view, ViewHolder holder, int position);
    }

    protected ProviderManager<T> mProviderManager;
    protected List<T> mDataList = new ArrayList<>();
    protected IViewProviderListener<T> mListener;
    protected OnItemClickListener mOnItemClickListener;

    public BaseAdapter() {
    }

    public BaseAdapter(IViewProviderListener<T> listener, ProviderManager<T> providerManager) {
        mListener = listener;
        mProviderManager = providerManager;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int getHeadersCount() {
        return 0;
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getItem(int position) {
        return mDataList.get(position - getHeadersCount());
    }

    public void setDataCollection(List<T> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mProviderManager.getProviderIndex(getItem(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mProviderManager.getProvider(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = getItem(position);
        mProviderManager.getProvider(item).bindViewHolder(holder, item, position, mDataList, mListener);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> mOnItemClickListener != null
                && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size() + getHeadersCount();
    }
}

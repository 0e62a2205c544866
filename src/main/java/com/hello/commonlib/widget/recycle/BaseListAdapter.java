/*
 * Maps adapter positions onto the data list around an optional header. With a header, position 0
 * is the header and every other position binds data index position − 1; without one, positions and
 * indexes match. Data rows come from the HolderFactory, and the header gets a holder that binds
 * nothing. The adapter holds the caller's list itself, so the caller changes that list and then
 * notifies.
 */
package com.hello.commonlib.widget.recycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter of the list screens: an optional header view at position 0, then one row per item of
 * the screen's data list, each built by the screen's getViewHolder.
 */
public class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Negative, so it cannot clash with the 0 that every data row reports.
     */
    public static final int TYPE_HEADER = -100;

    public interface HolderFactory {
        BaseViewHolder getViewHolder(ViewGroup parent, int viewType);
    }

    public final List<T> mDataList;
    public final HolderFactory factory;
    public View mHeaderView;

    public BaseListAdapter(List<T> dataList, HolderFactory factory) {
        this.mDataList = dataList;
        this.factory = factory;
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void removeHeader() {
        mHeaderView = null;
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return mHeaderView != null && position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so the header is detached from any earlier parent
            // before it is wrapped again; this lets the same header view survive a rebuilt adapter
            // or list.
            ViewGroup oldParent = (ViewGroup) mHeaderView.getParent();
            if (oldParent != null) oldParent.removeView(mHeaderView);
            return new BaseViewHolder(mHeaderView) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                }
            };
        }
        return factory.getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // E.g. with a header, adapter position 3 binds data index 2.
        if (!isHeader(position)) holder.onBindViewHolder(holder, mHeaderView != null ? position - 1 : position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payload binds pass the raw adapter position, not the data index. Empty payloads and the
        // header fall back to the full bind, which applies the offset.
        if (payloads.isEmpty() || isHeader(position)) onBindViewHolder(holder, position);
        else holder.onBindViewHolder(position, payloads);
    }

    @Override
    public int getItemCount() {
        // E.g. 5 items plus a header give 6 positions.
        return mDataList.size() + (mHeaderView != null ? 1 : 0);
    }
}

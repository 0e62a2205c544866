/*
 * initView finds the container ll and the PullRecycler in rootView and wires an adapter over
 * mDataList through the manager from getLayoutManager. It then hands mHeaderView to addHeaderView,
 * and init calls the subclass's onActivityCreat. Paging works as in the activity: onRefresh resets
 * mCurrentPage and cursor for page 1, and loadSuccess reads them.
 */
package com.hello.commonlib.base;

import android.content.Context;
import android.view.View;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.commonlib.R;
import com.hello.commonlib.http.base.BaseModel;
import com.hello.commonlib.http.base.BasePresenter;
import com.hello.commonlib.widget.recycle.BaseListAdapter;
import com.hello.commonlib.widget.recycle.BaseViewHolder;
import com.hello.commonlib.widget.recycle.PullRecycler;

import java.util.ArrayList;
import java.util.List;

import app.kit.core.widget.layout.ListLayoutManager;

/**
 * A fragment holding one pull-to-refresh list, paged by a cursor, with an optional header. The
 * subclass starts the first load in onActivityCreat (setRefreshing) and pages as in
 * BaseListActivity.
 */
public abstract class BaseListFragmentMVP<P extends BasePresenter, M extends BaseModel, T> extends BaseFragmentMvp<P, M>
        implements PullRecycler.OnRecyclerRefreshListener {
    public List<T> mDataList = new ArrayList<>();
    public BaseListAdapter<T> mAdapter;
    public PullRecycler recycler;
    public ViewGroup ll;
    public View mHeaderView;
    public int mCurrentPage = 1;
    public String cursor = "";

    /**
     * Linear list, the default layout manager.
     */
    public static class LinearManager extends LinearLayoutManager implements ListLayoutManager {
        public LinearManager(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.LayoutManager getLayoutManager() {
            // The manager is this object itself, so the list lays rows out with it directly.
            return this;
        }

        @Override
        public int findLastVisiblePosition() {
            // Returns RecyclerView.NO_POSITION when no row is laid out, e.g. while the list is
            // empty.
            return findLastVisibleItemPosition();
        }

        /**
         * Nothing to do here: a linear list already gives each row, header included, the full
         * width.
         */
        @Override
        public void setUpAdapter(BaseListAdapter<?> adapter) {
        }
    }

    public abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    public abstract void onActivityCreat();

    public ListLayoutManager getLayoutManager() {
        return new LinearManager(getContext());
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Called once the list is set up, with the header view (null until one is made).
     */
    public void addHeaderView(View mHeaderView) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView() {
        ll = rootView.findViewById(R.id.ll);
        recycler = rootView.findViewById(R.id.recycler);
        mAdapter = new BaseListAdapter<>(mDataList, this::getViewHolder);
        // The lambda reads mCurrentPage live rather than copying it at setup.
        recycler.setUp(getLayoutManager(), mAdapter, getItemDecoration(), this, () -> mCurrentPage);
        // Runs after setUp, so an override can add the header to an adapter that the recycler
        // already holds.
        addHeaderView(mHeaderView);
    }

    @Override
    public void init() {
        onActivityCreat();
    }

    public void setRefreshing() {
        recycler.refresh(1);
    }

    @Override
    public void onRefresh(int page) {
        // A first-page request alone resets the page count and cursor.
        if (page <= 1) {
            mCurrentPage = 1;
            cursor = "";
        }
    }

    public void loadSuccess(List<T> list) {
        loadSuccess(list, list);
    }

    public void loadSuccess(List<T> shown, List<T> received) {
        // The first page (the count is at most 2 once counted) replaces the rows; later pages,
        // counted 3 and up, are appended.
        if (mCurrentPage <= 2) mDataList.clear();
        mDataList.addAll(shown);
        mAdapter.notifyDataSetChanged();
        // More pages are reported only when the reply had items and left a non-empty cursor.
        recycler.onRefreshCompleted(received != null && !received.isEmpty() && !TextUtils.isEmpty(cursor));
    }

    public void loadFailed() {
        // Keeps the has-more state from before the failed load.
        recycler.onRefreshCompleted(recycler.hasMore);
    }
}

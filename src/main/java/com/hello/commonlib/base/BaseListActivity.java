/*
 * initView finds the title bar and PullRecycler by id, so it needs the layout from
 * setUpContentView to be set first; it then wires an adapter over mDataList. Paging state is
 * mCurrentPage plus cursor. onRefresh resets both for page 1, and subclasses advance them for each
 * reply. loadSuccess reads both to choose between replacing and appending, and to decide whether
 * another page may follow.
 */
package com.hello.commonlib.base;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.commonlib.R;
import com.hello.commonlib.http.base.BaseModel;
import com.hello.commonlib.http.base.BasePresenter;
import com.hello.commonlib.widget.TitleLayout;
import com.hello.commonlib.widget.recycle.BaseListAdapter;
import com.hello.commonlib.widget.recycle.BaseViewHolder;
import com.hello.commonlib.widget.recycle.PullRecycler;

import java.util.ArrayList;
import java.util.List;

import app.kit.core.widget.layout.ListLayoutManager;

/**
 * A titled screen holding one pull-to-refresh list, paged by a cursor. The list loads on start;
 * subclasses ask for a page in onRefresh, then count the page in mCurrentPage, keep the reply's
 * cursor and hand the items to loadSuccess, or call loadFailed.
 */
public abstract class BaseListActivity<P extends BasePresenter, M extends BaseModel, T> extends BaseActivity<P, M>
        implements PullRecycler.OnRecyclerRefreshListener {
    /**
     * loadSuccess clears and appends to this same list object, then notifies mAdapter, which
     * initView built over it.
     */
    public List<T> mDataList = new ArrayList<>();
    public BaseListAdapter<T> mAdapter;
    public PullRecycler recycler;
    public TitleLayout titleLayout;
    /**
     * 1 until the first page has arrived; subclasses add one for every page.
     */
    public int mCurrentPage = 1;
    public String cursor = "";

    public abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    public ListLayoutManager getLayoutManager() {
        return new BaseListFragmentMVP.LinearManager(this);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_base_list);
    }

    @Override
    public void initView() {
        titleLayout = findViewById(R.id.title_layout);
        recycler = findViewById(R.id.recycler);
        mAdapter = new BaseListAdapter<>(mDataList, this::getViewHolder);
        // The lambda reads mCurrentPage each time it is called, so the recycler sees the count as
        // subclasses change it, not a copy taken at setup.
        recycler.setUp(getLayoutManager(), mAdapter, getItemDecoration(), this, () -> mCurrentPage);
    }

    @Override
    public void initData() {
        setRefreshing();
    }

    public void setTitle(String title) {
        titleLayout.setTitle(title);
    }

    /**
     * Shows the refresh spinner and asks for the first page again.
     */
    public void setRefreshing() {
        recycler.refresh(1);
    }

    @Override
    public void onRefresh(int page) {
        // Only a first-page request resets paging, so later pages keep counting from the stored
        // page and cursor.
        if (page <= 1) {
            mCurrentPage = 1;
            cursor = "";
        }
    }

    public void loadSuccess(List<T> list) {
        loadSuccess(list, list);
    }

    /**
     * shown goes into the list; received, the whole reply, and the reply's cursor tell whether
     * another page may follow (the backend ends a list with an empty cursor). The first page
     * (mCurrentPage 2 once counted) replaces what was shown.
     */
    public void loadSuccess(List<T> shown, List<T> received) {
        // E.g. on a refresh, onRefresh(1) sets the count to 1 and the subclass counts the page to
        // 2, so the rows are replaced; the next page makes it 3 and its rows are appended.
        if (mCurrentPage <= 2) mDataList.clear();
        mDataList.addAll(shown);
        mAdapter.notifyDataSetChanged();
        // E.g. 20 items with a non-empty cursor report that more may follow; an empty or null
        // reply, or an empty cursor, reports none.
        recycler.onRefreshCompleted(received != null && !received.isEmpty() && !TextUtils.isEmpty(cursor));
    }

    public void loadFailed() {
        // Reports the same has-more state as before the failed load, so a failure neither ends nor
        // opens paging.
        recycler.onRefreshCompleted(recycler.hasMore);
    }
}

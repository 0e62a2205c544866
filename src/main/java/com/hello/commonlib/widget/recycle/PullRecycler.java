/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and pages through two flags. loading blocks new
 * requests until onRefreshCompleted, and hasMore stops scroll paging once a reply says there is no
 * more. The owner calls setUp before any refresh and answers every onRefresh with
 * onRefreshCompleted; otherwise loading stays true and scrolling never asks again.
 */
package com.hello.commonlib.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.kit.core.widget.layout.ListLayoutManager;

/**
 * Pull-to-refresh list: a pull asks for page 1, and scrolling to the last row asks for the next
 * page while the last reply still brought items.
 */
public class PullRecycler extends SwipeRefreshLayout {

    public interface OnRecyclerRefreshListener {
        /**
         * page 1 is a refresh from the top; a higher page continues the list.
         */
        void onRefresh(int page);
    }

    public final RecyclerView recyclerView;
    public ListLayoutManager layoutManager;
    public OnRecyclerRefreshListener listener;
    public boolean loading;
    public boolean hasMore = true;

    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * nextPage gives the page to ask for when the list is scrolled to its end.
     */
    public void setUp(ListLayoutManager manager, BaseListAdapter<?> adapter, RecyclerView.ItemDecoration decoration,
                      OnRecyclerRefreshListener refreshListener, java.util.function.IntSupplier nextPage) {
        layoutManager = manager;
        listener = refreshListener;
        // The span lookup needs the adapter, so the manager is set up before it is attached.
        manager.setUpAdapter(adapter);
        recyclerView.setLayoutManager(manager.getLayoutManager());
        if (decoration != null) recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        setOnRefreshListener(() -> refresh(1));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only a downward scroll (dy > 0) counts, so layout passes and upward scrolls
                // never load. The last row shows when the last visible index reaches count − 1,
                // e.g. index 19 of 20 rows.
                if (!loading && hasMore && dy > 0
                        && layoutManager.findLastVisiblePosition() >= adapter.getItemCount() - 1) {
                    refresh(nextPage.getAsInt());
                }
            }
        });
    }

    public void refresh(int page) {
        loading = true;
        // A page of 1 or less restarts paging: hasMore is reset and the spinner shown. Later pages
        // load without the spinner.
        if (page <= 1) {
            hasMore = true;
            setRefreshing(true);
        }
        listener.onRefresh(page);
    }

    /**
     * Passing false stops scroll loading until the next refresh from the top.
     */
    public void onRefreshCompleted(boolean more) {
        loading = false;
        hasMore = more;
        setRefreshing(false);
    }

    public void smoothToTop() {
        recyclerView.smoothScrollToPosition(0);
    }
}

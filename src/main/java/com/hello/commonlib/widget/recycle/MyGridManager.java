/*
 * Grid layout that also implements ListLayoutManager, so PullRecycler can drive it. It hands
 * itself out as the layout manager, reports the last visible item and, in setUpAdapter, installs a
 * span lookup tied to that adapter.
 */
package com.hello.commonlib.widget.recycle;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.kit.core.widget.layout.ListLayoutManager;

/**
 * Grid for the list screens; the header, when there is one, takes a whole row.
 */
public class MyGridManager extends GridLayoutManager implements ListLayoutManager {

    public MyGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    @Override
    public void setUpAdapter(BaseListAdapter<?> adapter) {
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header takes every span (all 3 in a 3-column grid), and each data row takes
                // one.
                return adapter.isHeader(position) ? getSpanCount() : 1;
            }
        });
    }
}

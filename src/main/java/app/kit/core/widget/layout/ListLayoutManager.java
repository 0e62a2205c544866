/*
 * Lets the pull-to-refresh list work through any layout manager: one object hands over the
 * RecyclerView manager, the last visible row and an adapter setup hook.
 */
package app.kit.core.widget.layout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of a pull-to-refresh list: the list asks it for the last visible row to decide
 * when to load the next page, and lets it span the header across the row.
 */
public interface ListLayoutManager {

    RecyclerView.LayoutManager getLayoutManager();

    int findLastVisiblePosition();

    void setUpAdapter(com.hello.commonlib.widget.recycle.BaseListAdapter<?> adapter);
}
